/*
 * Passes a permit request straight to parkingServices and returns the retrofit Response unchecked,
 * so callers must read its status and body.
 */
package com.cysaria.parking.repository

import com.cysaria.parking.dao.parking.SubmitPermitRequest
import com.cysaria.parking.dao.parking.SubmitPermitResponse
import retrofit2.Response

suspend fun ParkingRepository.submitPermitRequestCall(
    request: SubmitPermitRequest
): Response<SubmitPermitResponse> {
    return parkingServices.submitPermitRequest(request)
}
