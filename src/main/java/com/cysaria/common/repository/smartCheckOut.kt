/*
 * Sends a smart-parking check-out request straight to parkingServiceCommon, returning its Retrofit
 * response without checks or mapping.
 */
package com.cysaria.common.repository

import com.cysaria.common.dao.smartParking.CheckOutRequest
import com.cysaria.common.dao.smartParking.CheckOutResponse

import retrofit2.Response

suspend fun ParkingRepositoryCommon.smartCheckOut(request: CheckOutRequest): Response<CheckOutResponse> {
        return parkingServiceCommon.smartParkingCheckOut(request)
}
