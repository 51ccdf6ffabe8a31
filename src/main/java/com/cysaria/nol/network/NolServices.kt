/*
 * Declares the Retrofit suspend calls for looking up a card's key and info and for validating,
 * submitting and completing a top-up. Each returns a raw Response, so callers check the HTTP
 * status and body themselves; the card id goes into the URL path.
 */
package com.cysaria.nol.network

import com.cysaria.common.dao.nol.CardInfoResponse
import com.cysaria.common.dao.nol.CardKeyResponse
import com.cysaria.nol.dao.CompletTopupRequest
import com.cysaria.nol.dao.CompleteTopUpResponse
import com.cysaria.nol.dao.SubmitTopupResponse
import com.cysaria.nol.dao.TopUpResponse
import com.cysaria.nol.dao.TopupRequest

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface NolServices {

    @GET(FIND_CARD_KEY + "{cardId}")
    suspend fun findNolCardKey(
        @Path("cardId") cardId: String
    ): Response<CardKeyResponse>

    @GET(GET_NOL_CARD_INFO + "{cardId}")
    suspend fun cardNolInfo(
        @Path("cardId") cardId: String
    ): Response<CardInfoResponse>

    @POST(VALIDATE_TOPUP_AMOUNT + "{cardId}")
    suspend fun validateTopupAmount(
        @Path("cardId") cardId: String,
        @Body topupAmount: TopupRequest
    ): Response<TopUpResponse>

    /**
     * Takes the same TopupRequest type as validation, sent to the submit path instead.
     */
    @POST(INITIATE_TOPUP + "{cardId}")
    suspend fun initiateTopUpNol(
        @Path("cardId") cardId: String,
        @Body topupAmount: TopupRequest
    ): Response<SubmitTopupResponse>

    /**
     * No card id goes in the path here; only the request body is sent.
     */
    @POST(COMPLETE_TOPUP)
    suspend fun completeTopUpNol(
        @Body completTopupRequest: CompletTopupRequest
    ): Response<CompleteTopUpResponse>
}
