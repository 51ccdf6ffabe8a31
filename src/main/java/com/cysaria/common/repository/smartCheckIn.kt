/*
 * Sends a smart-parking check-in request straight to parkingServiceCommon, returning its Retrofit
 * response without checks or mapping.
 */
package com.cysaria.common.repository

import com.cysaria.common.dao.smartParking.CheckInRequest
import com.cysaria.common.dao.smartParking.CheckInResponse

import retrofit2.Response

suspend fun ParkingRepositoryCommon.smartCheckIn(request: CheckInRequest): Response<CheckInResponse> {
        return parkingServiceCommon.smartParkingCheckIn(request)
}
