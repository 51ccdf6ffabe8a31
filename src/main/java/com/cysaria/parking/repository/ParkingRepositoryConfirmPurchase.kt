/*
 * Confirms a purchase by forwarding the request to parkingServices, leaving success and error
 * handling to whoever reads the Response.
 */
package com.cysaria.parking.repository

import com.cysaria.parking.dao.parking.ConfirmPurchaseRequest
import com.cysaria.parking.dao.parking.ConfirmPurchaseResponse
import retrofit2.Response

suspend fun ParkingRepository.confirmPurchase(request: ConfirmPurchaseRequest): Response<ConfirmPurchaseResponse> {
    return parkingServices.confirmPurchase(request)
}
