/*
 * Starts a holiday parking purchase through the logged-in or guest service call, returning its
 * Retrofit response unchanged.
 */
package com.cysaria.common.repository

import com.cysaria.common.dao.ParkingInitiatePurchaseHolidayRequest
import com.cysaria.common.dao.ParkingInitiatePurchaseResponse

import retrofit2.Response

suspend fun ParkingRepositoryCommon.initiateHolidayPurchase(
    isUsedLoggedIn: Boolean,
    request: ParkingInitiatePurchaseHolidayRequest
): Response<ParkingInitiatePurchaseResponse> {
    // Both Boolean cases are covered, so no else is needed.
    return when (isUsedLoggedIn) {
        true -> parkingServiceCommon.initiateParkingPurchaseHoliday(request)
        false -> parkingServiceCommon.initiateParkingPurchaseGuestHoliday(request)
    }
}
