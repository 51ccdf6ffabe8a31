/*
 * Submits the basket named by its reference string and returns the service's Response as is.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.vehicleregistration.SubmitBasketResponse
import retrofit2.Response

suspend fun VehicleRegistrationRepository.submitBasketCall(
    basketRef: String
): Response<SubmitBasketResponse> {
    return service.submitBasket(basketRef)
}
