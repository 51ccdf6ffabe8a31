/*
 * Forwards the two licencing auth strings, in order, to service.loadCustomerVehicles and returns
 * its Response without checking status or body.
 */
package com.cysaria.vldl.repository

import com.cysaria.vldl.dao.vehicleinspection.LoadVehicleResponse
import retrofit2.Response

suspend fun VehicleInspectionRepository.LoadVehicle(licencingAuthType: String, licencingAuthPayload: String): Response<LoadVehicleResponse> {
    return service.loadCustomerVehicles(licencingAuthType, licencingAuthPayload)
}
