/*
 * Forwards the plot number string unaltered to the parking service and returns its location
 * response.
 */
package com.cysaria.parking.repository

import com.cysaria.parking.dao.parking.GetLocationByPlotNumberResponse
import retrofit2.Response

suspend fun ParkingRepository.fetchLocationByPlotNumber( number: String): Response<GetLocationByPlotNumberResponse> {
    return  parkingServices.getLocationByPlotNumber(number)
}
