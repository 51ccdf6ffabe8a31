/*
 * Suspending ParkingRepository extension that takes no arguments and returns the Retrofit response
 * of parkingServices.getSeasonalVehicles unchanged.
 */
package com.cysaria.parking.repository

import com.cysaria.common.dao.GetSeasonalVehiclesResponse
import retrofit2.Response

suspend fun ParkingRepository.fetchSeasonalVehicles(): Response<List<GetSeasonalVehiclesResponse>> {
    return parkingServices.getSeasonalVehicles()
}
