/*
 * Passes the number to the parking service's location lookup and returns the response untouched.
 */
package com.cysaria.parking.repository

import com.cysaria.parking.dao.parking.GetMakaniLocationResponse
import retrofit2.Response

suspend fun ParkingRepository.fetchMakaniLocation(number: String): Response<GetMakaniLocationResponse> {
    return  parkingServices.getMakaniLocation(number)
}
