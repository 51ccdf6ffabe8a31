/*
 * Forwards a smart-parking reservation request to parkingServiceCommon and returns the Retrofit
 * response unwrapped, so status and body are left to the caller.
 */
package com.cysaria.common.repository

import com.cysaria.common.dao.smartParking.SmartParkingReservationRequest
import com.cysaria.common.dao.smartParking.SmartParkingReservationResponse

import retrofit2.Response

suspend fun ParkingRepositoryCommon.smartReservation(
    request: SmartParkingReservationRequest
): Response<SmartParkingReservationResponse> {
    return parkingServiceCommon.smartParkingReservation(request)
}
