/*
 * Declares a Retrofit endpoint that POSTs a JSON search query to a relative path chosen by the
 * caller, plus a factory that builds the client with Gson conversion for request and response
 * bodies.
 */
package com.cysaria.dashboard.network

import com.cysaria.dashboard.dao.SearchModelResponse
import com.cysaria.dashboard.dao.SearchQueryRequestModel
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

interface SearchService {

    @Headers("Content-Type: application/json")
    @POST("{endPoints}")
    suspend fun searchServiceByName(
        @Body searchRequest: SearchQueryRequestModel, @Path("endPoints", encoded = true) endPoints: String?,
    ): Response<SearchModelResponse>

    companion object {
        // Retrofit rejects a baseURL whose path does not end in a slash.
        fun create(baseURL: String): SearchService {

            return Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(baseURL)
                .build().create(SearchService::class.java)
        }
    }
}
