/*
 * Passes a basket reference to the service's auction payment call and returns the Retrofit
 * response as received.
 */
package com.cysaria.vldl.repository

import com.cysaria.vldl.plates.models.purchasePlate.response.InitiatePaymentResponse
import retrofit2.Response

internal suspend fun PlatesRepository.initiatePaymentAuctionCall(basketRefNo: String): Response<InitiatePaymentResponse> {
    return service.initiatePaymentAuction(basketRefNo)
}
