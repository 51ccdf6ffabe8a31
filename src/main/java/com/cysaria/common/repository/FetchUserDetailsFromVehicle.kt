/*
 * Looks up user details for a vehicle plate, forwarding all four plate parts unchanged and in the
 * same order to parkingServiceCommon.
 */
package com.cysaria.common.repository

import com.cysaria.common.dao.vehicle.VehicleToUserDetailsResponse
import retrofit2.Response

internal suspend fun ParkingRepositoryCommon.fetchUserDetailsFromVehicle(
    plateNumber: String,
    plateCode: String,
    plateCategory: String,
    plateEmirateSource: String
): Response<VehicleToUserDetailsResponse> =
    parkingServiceCommon.getUserDetailsFromVehicle(plateNumber, plateCode, plateCategory, plateEmirateSource)
