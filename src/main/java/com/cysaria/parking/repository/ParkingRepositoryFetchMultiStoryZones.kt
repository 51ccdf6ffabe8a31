/*
 * Suspends while fetching the multi-story zone list from the parking service, with no parameters
 * or transformation.
 */
package com.cysaria.parking.repository

import com.cysaria.parking.dao.parking.MultiStoryZoneResponse
import retrofit2.Response

suspend fun ParkingRepository.fetchMultiStoryZones() :Response<List<MultiStoryZoneResponse>>{
    return parkingServices.getMultiStoryZones()
}
