/*
 * Passes four plate fields unchanged to validateEmirateAddVehicle and returns its Response, whose
 * body is a ValidatePermitAddVehicleResponse.
 */
package com.cysaria.parking.repository

import com.cysaria.parking.dao.parking.ValidatePermitAddVehicleResponse
import retrofit2.Response

suspend fun ParkingRepository.validateEmirateAddVehicleCall(
    plateNumber: String,
    plateCode: String,
    plateCategory: String,
    plateEmirateSource: String
): Response<ValidatePermitAddVehicleResponse> {
    // Keep this order matched to the service parameters: all four are Strings, so a swap would
    // still compile.
    return parkingServices.validateEmirateAddVehicle(
        plateNumber,
        plateCode,
        plateCategory,
        plateEmirateSource
    )
}
