/*
 * Takes no parameters and returns parkingServiceCommon's list of TFN-assigned vehicles inside the
 * raw Retrofit Response.
 */
package com.cysaria.common.repository

import com.cysaria.common.dao.vehicle.VehiclesAssignedToMyTFNResponse
import retrofit2.Response

internal suspend fun ParkingRepositoryCommon.fetchVehiclesAssignedToMyTFN(): Response<List<VehiclesAssignedToMyTFNResponse>> =
    parkingServiceCommon.getVehiclesAssignedToMyTFN()
