/*
 * Forwards a SeasonalCardRequest to switchVehicleActivated; the Response has a Unit body, so
 * callers judge success by its status.
 */
package com.cysaria.parking.repository

import com.cysaria.common.dao.SeasonalCardRequest
import retrofit2.Response

suspend fun ParkingRepository.switchVehicleActivatedCall(request: SeasonalCardRequest): Response<Unit> {
    return parkingServices.switchVehicleActivated(request)
}
