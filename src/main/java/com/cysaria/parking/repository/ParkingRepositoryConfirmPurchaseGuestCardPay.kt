/*
 * Forwards a ConfirmPurchaseRequest to parkingServices.confirmPurchase, the same service call
 * confirmPurchase makes, and returns its Response unchanged.
 */
package com.cysaria.parking.repository

import com.cysaria.parking.dao.parking.ConfirmPurchaseRequest
import com.cysaria.parking.dao.parking.ConfirmPurchaseResponse
import retrofit2.Response

suspend fun ParkingRepository.confirmPurchaseGuestCardPay(request: ConfirmPurchaseRequest): Response<ConfirmPurchaseResponse> {
    return parkingServices.confirmPurchase(request)
}
