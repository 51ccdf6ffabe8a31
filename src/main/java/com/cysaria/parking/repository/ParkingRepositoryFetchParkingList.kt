/*
 * Fetches the parking zone list from the parking service and returns its response unchanged.
 */
package com.cysaria.parking.repository

import com.cysaria.parking.dao.parking.ParkingZoneListResponse
import retrofit2.Response

suspend fun ParkingRepository.fetchParkingList() :Response<List<ParkingZoneListResponse>> {
    return  parkingServices.getParkingList()
}
