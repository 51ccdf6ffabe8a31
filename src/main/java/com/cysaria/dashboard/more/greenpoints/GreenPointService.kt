package com.cysaria.dashboard.more.greenpoints

import retrofit2.Response
import retrofit2.http.GET

/**
 * Retrofit API with one suspending GET call that returns the user's green points wrapped in a
 * Response.
 */
interface GreenPointService {
    @GET("api-gw/report-service/green-points/user")
    suspend fun getUserPoint():Response<GreenPointsResponse>
}
