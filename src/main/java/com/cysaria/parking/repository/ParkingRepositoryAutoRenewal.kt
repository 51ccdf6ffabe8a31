/*
 * Requests auto-renewal through parkingServices and passes the raw Retrofit Response back, so the
 * caller checks status and body.
 */
package com.cysaria.parking.repository

import com.cysaria.parking.dao.parking.AutoRenewalRequest
import com.cysaria.parking.dao.parking.AutoRenewalResponse
import retrofit2.Response

suspend fun ParkingRepository.autoRenewal(request: AutoRenewalRequest): Response<AutoRenewalResponse> {
    return parkingServices.autoRenewal(request)
}
