/*
 * Fetches happiness centers from the common parking service as one response object rather than a
 * list.
 */
package com.cysaria.common.repository

import com.cysaria.common.dao.rtaLocations.GetHappinessCenterResponse
import retrofit2.Response

internal suspend fun ParkingRepositoryCommon.requestHappinessCenters(): Response<GetHappinessCenterResponse> {
    return parkingServiceCommon.getHappinessCenters()
}
