/*
 * Declares the Retrofit calls for transaction history: Salik top-ups, parking tickets and top-ups,
 * multi-storey car-park history, and the general transaction-history service with its sub-service
 * filters. Each method is a suspend function returning Response, so it must run in a coroutine.
 * HTTP error statuses come back as a Response rather than an exception, so callers check
 * isSuccessful and body() themselves, while network failures still throw. GET calls send their
 * filters as query parameters, and POST calls send a request object as the body.
 */
package com.cysaria.transaction_history.network

import com.cysaria.common.dao.GetMultiStoryHistoryResponse
import com.cysaria.common.dao.MultiStoryTransactionHistoryRequest
import com.cysaria.transaction_history.dao.GetSalikTransactionHistoryResponse
import com.cysaria.transaction_history.dao.ListHistoryTopupParkingResponse
import com.cysaria.transaction_history.dao.ParkingActivityRequest
import com.cysaria.transaction_history.dao.ParkingActivityResponse
import com.cysaria.transaction_history.dao.TransactionServiceFilterParams
import com.cysaria.transaction_history.dao.TransactionSubServiceResponse
import com.cysaria.transaction_history.dao.TransactionsHistoriesResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface TransactionHistoryService {

    /*Gets Salik Top Up History*/
    @GET(getSalikTransactionHistory)
    suspend fun getSalikTransactionHistory(
        @Query("pageId") pageId: String,
        @Query("pageSize") pageSize: String,
        @Query("fromDate") fromDate: String,
        @Query("toDate") toDate: String,
        @Query("type") type: String,
    ): Response<GetSalikTransactionHistoryResponse>

    /*Gets Parking Activity Ticket History*/
    @POST(parkingTicketActivity)
    suspend fun activityTicketParkingHistory(
        @Body parkingActivityResponse: ParkingActivityRequest
    ): Response<ParkingActivityResponse>

    /*Gets Parking Top Up History*/
    @GET(parkingHistoryTopup)
    suspend fun topupParkingHistory(
        @Query("startDate") startDate: String,
        @Query("endDate") endDate: String,
        @Query("status") status: String,
        @Query("type") type: String,
    ): Response<ListHistoryTopupParkingResponse>

    /*MultiStory Transaction History*/
    @POST(getMultiStoryTransactionHistory)
    suspend fun getMultiStoryHistory(
        @Body request: MultiStoryTransactionHistoryRequest
    ): Response<List<GetMultiStoryHistoryResponse>>

    /*One page of a service's transactions (fines, vehicle license, driver license), filtered*/
    @POST(getTransactionServiceHistories)
    suspend fun getTransactionServiceHistoriesList(
        @Body params: TransactionServiceFilterParams
    ): Response<TransactionsHistoriesResponse>

    /*The sub-services that the transactions can be filtered by, grouped by service name*/
    @GET(getTransactionHistoriesSubServices)
    suspend fun getTransactionHistoriesSubServicesList(): Response<Map<String, List<TransactionSubServiceResponse>>>
}
