/*
 * Sends a ToggleAutoPaymentRequest to toggleAutoPayment and returns the Response as it is; its
 * body, when present, is a list of ToggleAutoPaymentResponse entries.
 */
package com.cysaria.parking.repository

import com.cysaria.parking.dao.parking.ToggleAutoPaymentRequest
import com.cysaria.parking.dao.parking.ToggleAutoPaymentResponse
import retrofit2.Response

suspend fun ParkingRepository.toggleAutoPaymentCall(request: ToggleAutoPaymentRequest): Response<List<ToggleAutoPaymentResponse>> {
    return parkingServices.toggleAutoPayment(request)
}
