/*
 * Returns the account balance call's raw Retrofit Response from parkingServiceCommon, leaving
 * status checks to callers.
 */
package com.cysaria.common.repository

import com.cysaria.common.dao.ParkingAccountBalanceResponse
import retrofit2.Response

internal suspend fun ParkingRepositoryCommon.fetchParkingAccountBalance(): Response<ParkingAccountBalanceResponse> =
    parkingServiceCommon.getParkingAccountBalance()
