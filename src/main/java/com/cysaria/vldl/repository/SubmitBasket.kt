/*
 * Submits the basket named by basketRef through the repository's service and returns its Retrofit
 * response as is.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.vehicleregistration.SubmitBasketResponse
import retrofit2.Response

private suspend fun VehicleRegistrationPossessionNonRegisterRepository.submitBasket(
    basketRef: String
): Response<SubmitBasketResponse> =
    service.submitBasket(basketRef)
