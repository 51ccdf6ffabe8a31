/*
 * Confirms a card-paid purchase by choosing the guest or signed-in endpoint from isLoggedIn; both
 * paths return the same response type.
 */
package com.cysaria.parking.repository

import com.cysaria.common.dao.ConfirmRequestCardPay
import com.cysaria.parking.dao.parking.ConfirmPurchaseResponse
import retrofit2.Response

suspend fun ParkingRepository.confirmPurchaseCardPay(isLoggedIn: Boolean, request: ConfirmRequestCardPay): Response<ConfirmPurchaseResponse> {
    // A false flag takes the guest endpoint and true takes the signed-in one, with the same
    // request object.
    return if (!isLoggedIn) {
        parkingServices.confirmPurchaseGuestCardPay(request)
    } else {
        parkingServices.confirmPurchaseCardPay(request)
    }
}
