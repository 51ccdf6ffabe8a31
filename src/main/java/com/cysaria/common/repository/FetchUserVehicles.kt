/*
 * Fetches the vehicle list from parkingServiceCommon, returning the raw Retrofit Response.
 */
package com.cysaria.common.repository

import com.cysaria.common.dao.GetUserVehicleResponse
import retrofit2.Response

internal suspend fun ParkingRepositoryCommon.fetchUserVehicles(): Response<List<GetUserVehicleResponse>> =
    parkingServiceCommon.getUserVehicles()
