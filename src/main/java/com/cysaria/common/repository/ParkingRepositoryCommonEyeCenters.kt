/*
 * Fetches the eye centers list from the common parking service as a raw Retrofit response.
 */
package com.cysaria.common.repository

import com.cysaria.common.dao.rtaLocations.GetEyeCenterResponseItem
import retrofit2.Response

internal suspend fun ParkingRepositoryCommon.requestEyeCenters(): Response<List<GetEyeCenterResponseItem>> {
    return parkingServiceCommon.getEyeCenters()
}
