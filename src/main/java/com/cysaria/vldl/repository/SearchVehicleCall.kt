/*
 * Searches for a vehicle by source and reference number, yielding the same response type as the
 * certificate-number search.
 */
package com.cysaria.vldl.repository

import com.cysaria.vldl.dao.vehicleregistration.SearchBySpaCertificateResponse
import retrofit2.Response

suspend fun VehicleRegistrationRepository.searchVehicleCall(
    source : String,
    referenceNumber : String
) : Response<SearchBySpaCertificateResponse>{
    return  service.searchVehicle(
        source,
        referenceNumber
    )
}
