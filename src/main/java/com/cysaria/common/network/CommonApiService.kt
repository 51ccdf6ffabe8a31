package com.cysaria.common.network

import com.cysaria.common.dao.ServiceAvailabilityModel
import retrofit2.Response
import retrofit2.http.GET

interface CommonApiService {

    /**
     * Returns the availability list with no extra headers.
     */
    @GET("api-gw/transaction-service/services_availability")
    suspend fun getServicesAvailability(
    ): Response<List<ServiceAvailabilityModel>>

}
