/*
 * Starts a card-pay parking purchase through parkingServiceCommon and returns the raw Retrofit
 * response unchanged.
 */
package com.cysaria.common.repository

import com.cysaria.common.dao.ParkingInitiatePurchaseRequest
import com.cysaria.common.dao.ParkingInitiatePurchaseResponse

import retrofit2.Response

suspend fun ParkingRepositoryCommon.initiateCardPayPurchase(
    isUsedLoggedIn: Boolean,
    request: ParkingInitiatePurchaseRequest
): Response<ParkingInitiatePurchaseResponse> {
    return when (isUsedLoggedIn) {
        // Only false selects the guest endpoint; true falls to else, the logged-in call.
        false -> parkingServiceCommon.initiateParkingPurchaseGuestCardPay(request)
        else -> parkingServiceCommon.initiateParkingPurchaseCardPay(request)
    }
}
