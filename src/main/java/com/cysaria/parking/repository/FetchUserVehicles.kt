/*
 * Suspending ParkingRepository extension that returns the Retrofit response of
 * parkingServices.getUserVehicles as is, without checking its status.
 */
package com.cysaria.parking.repository

import com.cysaria.common.dao.GetUserVehicleResponse
import retrofit2.Response

suspend fun ParkingRepository.fetchUserVehicles(): Response<List<GetUserVehicleResponse>> {
    return parkingServices.getUserVehicles()
}
