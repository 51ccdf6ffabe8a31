/*
 * Returns permit details as a Response whose body is untyped Any.
 */
package com.cysaria.common.repository

import retrofit2.Response

internal suspend fun ParkingRepositoryCommon.fetchPodPermitsDetails(): Response<Any> =
    parkingServiceCommon.getPodPermitsDetails()
