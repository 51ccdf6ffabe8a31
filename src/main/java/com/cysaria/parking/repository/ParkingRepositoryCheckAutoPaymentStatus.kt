/*
 * Asks parkingServices for auto-payment status and returns the Response as is; its body, when
 * present, is a list of results.
 */
package com.cysaria.parking.repository

import com.cysaria.parking.dao.parking.CheckAutoPaymentRequest
import com.cysaria.parking.dao.parking.CheckAutoPaymentResponse
import retrofit2.Response

suspend fun ParkingRepository.checkAutoPaymentStatus(request: CheckAutoPaymentRequest): Response<List<CheckAutoPaymentResponse>> {
    return parkingServices.checkAutoPaymentStatus(request)
}
