/*
 * Retrofit client for reverse geocoding; create builds a Gson-backed instance whose suspend call
 * returns the raw Response with the parsed reply.
 */
package com.cysaria.alharees.data.geocode

import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Query

interface GeoCoordinateService {

    /**
     * Each argument becomes a query parameter; Retrofit omits ones passed as null.
     */
    @GET("json")
    suspend fun getAddressFromGeoCodeApi(
        @Query("latlng") latlang: String?,
        @Query("sensor") sensor: Boolean,
        @Query("language") language: String?,
        @Query("key") apiKey:String?
    ): Response<GeoCodeApiResponse>


    companion object {
        // Read only when create runs, so changing it affects later clients only.
        var GEOCODE_API_URL: String = "https://maps.googleapis.com/maps/api/geocode/"

        fun create(): GeoCoordinateService {

            return Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(GEOCODE_API_URL)
                .build()
                .create(GeoCoordinateService::class.java)
        }
    }
}
