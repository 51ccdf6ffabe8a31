/*
 * Forwards a zone code to the parking service and returns its map zone response unchanged.
 */
package com.cysaria.parking.repository

import com.cysaria.parking.dao.parking.MapZoneResponse
import retrofit2.Response

suspend fun ParkingRepository.fetchKmlSearch(zoneCode:String): Response<MapZoneResponse> {
    return  parkingServices.getKmlSearch(zoneCode)
}
