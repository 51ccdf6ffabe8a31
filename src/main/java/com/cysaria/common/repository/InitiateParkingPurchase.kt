/*
 * Starts a parking purchase by passing the request unchanged to parkingServiceCommon, returning
 * its raw Retrofit Response without checking status.
 */
package com.cysaria.common.repository

import com.cysaria.common.dao.ParkingInitiatePurchaseRequest
import com.cysaria.common.dao.ParkingInitiatePurchaseResponse
import retrofit2.Response

internal suspend fun ParkingRepositoryCommon.fetchInitiateParkingPurchase(
    request: ParkingInitiatePurchaseRequest
): Response<ParkingInitiatePurchaseResponse> =
    parkingServiceCommon.initiateParkingPurchase(request)
