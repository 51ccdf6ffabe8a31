/*
 * Returns the Retrofit response of parkingServices.getSmartParkingZones unchanged; it suspends, so
 * only a coroutine or another suspend function can call it.
 */
package com.cysaria.parking.repository

import com.cysaria.parking.dao.parking.GetSmartParkingZonesResponse
import retrofit2.Response

suspend fun ParkingRepository.fetchSmartParkingZones(): Response<List<GetSmartParkingZonesResponse>> {
    return parkingServices.getSmartParkingZones()
}
