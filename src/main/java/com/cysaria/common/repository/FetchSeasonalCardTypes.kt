/*
 * Fetches seasonal card types from parkingServiceCommon and returns the unmodified Retrofit
 * Response.
 */
package com.cysaria.common.repository

import com.cysaria.common.dao.GetSeasonalCardsResponse
import retrofit2.Response

internal suspend fun ParkingRepositoryCommon.fetchSeasonalCardTypes(): Response<GetSeasonalCardsResponse> =
    parkingServiceCommon.getSeasonalCardType()
