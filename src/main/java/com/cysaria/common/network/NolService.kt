/*
 * Retrofit API that fetches the top-up amount options for one card, whose id fills the {cardID}
 * path segment.
 */
package com.cysaria.common.network

import com.cysaria.common.dao.NolAmountOptions

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface NolService {

    @GET("api-gw/nol-service/topup/amount/{cardID}")
    suspend fun getNolAmountOptions(
        @Path("cardID") cardId: String
    ): Response<NolAmountOptions>

}
