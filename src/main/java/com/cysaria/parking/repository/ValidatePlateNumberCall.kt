/*
 * Sends a ValidateSeasonalParkingPlateRequest to validatePlateNumber and returns the Response
 * unchecked, leaving status handling and reading the body to the caller.
 */
package com.cysaria.parking.repository

import com.cysaria.parking.dao.parking.ValidateSeasonalParkingPlateRequest
import com.cysaria.parking.dao.parking.ValidateSeasonalParkingPlateResponse
import retrofit2.Response

suspend fun ParkingRepository.validatePlateNumberCall(request: ValidateSeasonalParkingPlateRequest): Response<ValidateSeasonalParkingPlateResponse> {
    return parkingServices.validatePlateNumber(request)
}
