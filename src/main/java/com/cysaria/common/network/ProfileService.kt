/*
 * Declares Retrofit endpoints for the user profile and its lookup lists: fetching, cache eviction
 * and deletion of the profile, plus countries, titles, plate categories with their codes, and
 * country states.
 */
package com.cysaria.common.network

import com.cysaria.common.dao.UserProfile
import com.cysaria.common.dao.user.CountryResponse
import com.cysaria.common.dao.user.CountryStatesResponse
import com.cysaria.common.dao.user.NationalitiesCodeResponse
import com.cysaria.common.dao.user.PlateCategoryResponse
import com.cysaria.common.dao.user.TitleResponse

import kotlin.Unit

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.HeaderMap
import retrofit2.http.Path

interface ProfileService{
    /**
     * A GET that asks the server to evict the cached profile, returning no body.
     */
    @GET("api-gw/user-service/profile/evict-profile")
    suspend fun clearProfileCache() :Response<Unit>

    @GET("api-gw/user-service/profile")
    suspend fun getUserProfile() : Response<UserProfile>

    @GET("api-gw/user-service/configuration/countries")
    suspend fun getNationalitiesCode(): Response<List<NationalitiesCodeResponse>>

    @GET("api-gw/user-service/configuration/titles")
    suspend fun getTitles(): Response<List<TitleResponse>>

    @HTTP(method = "DELETE", path = "api-gw/user-service/profile", hasBody = true)
    suspend fun deleteAccount(@Body password: String): Response<Unit?>

    @GET("api-gw/vehicle-license-service/lookups/traffic-plate/categories")
    suspend fun getPlateCategories()
            : Response<List<PlateCategoryResponse>>

    @GET("api-gw/vehicle-license-service/lookups/traffic-plate/categories/{plateCategory}/codes")
    suspend fun getCodeByCategory(@Path("plateCategory") category: String)
            : Response<List<PlateCategoryResponse>>

    @GET("api-gw/vehicle-license-service/lookups/country")
    suspend fun getCountriesList(): Response<List<CountryResponse>>

    /**
     * Headers for this call are supplied at call time as a map, alongside the country code that
     * fills the path.
     */
    @GET("api-gw/vehicle-license-service/lookups/country/{countryCode}/states")
    suspend fun getCountryStatesList(
        @HeaderMap headers: Map<String, String>,
        @Path("countryCode") countryCode: String,
    ): Response<CountryStatesResponse>
}
