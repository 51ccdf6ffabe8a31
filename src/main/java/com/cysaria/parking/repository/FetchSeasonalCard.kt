/*
 * Suspending ParkingRepository extension that takes no arguments and returns the Retrofit response
 * of parkingServices.getSeasonalCardType unchanged.
 */
package com.cysaria.parking.repository

import com.cysaria.common.dao.GetSeasonalCardsResponse
import retrofit2.Response

suspend fun ParkingRepository.fetchSeasonalCard(): Response<GetSeasonalCardsResponse> {
    return parkingServices.getSeasonalCardType()
}
