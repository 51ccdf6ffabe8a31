/*
 * Declares Retrofit endpoints for the toll account's financial summary and unlinking, plus a fines
 * count and a plate-source list from the vehicle-license service.
 */
package com.cysaria.common.network

import com.cysaria.common.dao.FinancialSummuryResponse
import com.cysaria.common.dao.GetFinePlateSource
import com.cysaria.common.dao.GetFinesCountResponse

import kotlin.Unit

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.POST

interface SalikCommonService {

    @GET("api-gw/salik-service/profile/financial-summary")
    suspend fun getFinancialSummary(): Response<FinancialSummuryResponse>

    @GET("api-gw/vehicle-license-service/fines/count")
    suspend fun getFinesCount(): Response<GetFinesCountResponse>

    /**
     * The state list is fixed to the ARE country code in the path, so the call takes no parameter.
     */
    @GET("api-gw/vehicle-license-service/lookups/states/ARE")
    suspend fun fetchPlateSource(): Response<List<GetFinePlateSource>>

    @POST("api-gw/salik-service/de-link")
    suspend fun delinkSalikAccount(): Response<Unit?>

}
