/*
 * Passes latitude, longitude and distance strings, in that order, to the parking service's map
 * zone query.
 */
package com.cysaria.parking.repository

import com.cysaria.parking.dao.parking.MapZoneResponse
import retrofit2.Response

suspend fun ParkingRepository.fetchMapZoneQuery(latitude: String, longitude:String, distance:String):Response<MapZoneResponse>{
    return parkingServices.getMapZoneQuery(latitude, longitude, distance)
}
