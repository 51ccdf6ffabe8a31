/*
 * Passes type to parkingServices.getSeasonalCardTypes and returns its Retrofit response as is, so
 * the caller must check success and body.
 */
package com.cysaria.parking.repository

import com.cysaria.parking.dao.parking.GetSeasonalCardTypesResponse
import retrofit2.Response

suspend fun ParkingRepository.fetchSeasonalCardTypes(
    type: String
): Response<GetSeasonalCardTypesResponse> {
    return parkingServices.getSeasonalCardTypes(type)
}
