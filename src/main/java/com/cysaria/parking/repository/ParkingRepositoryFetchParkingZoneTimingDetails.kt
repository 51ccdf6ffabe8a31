/*
 * Fetches timing details for one zone by forwarding the zone id string to the parking service
 * unchanged.
 */
package com.cysaria.parking.repository

import com.cysaria.parking.dao.parking.ParkingZoneTimingDetailResponse
import retrofit2.Response

suspend fun ParkingRepository.fetchParkingZoneTimingDetails( zoneId: String):Response<ParkingZoneTimingDetailResponse>   {
    return  parkingServices.getParkingZoneTimingDetails(zoneId)
}
