/*
 * Sends a plate selection through the service and returns a basket response, the same type the
 * delivery-type call yields.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.vehicleregistration.LoadBasketResponse
import com.cysaria.vldl.dao.vehicleregistration.SelectPlateRequest
import retrofit2.Response

suspend fun VehicleRegistrationRepository.selectPlatesCall(
    selectPlateRequest: SelectPlateRequest
): Response<LoadBasketResponse> {
    return service.selectPlates(selectPlateRequest)
}
