/*
 * Wraps the transaction history network service in a repository that sends each call through
 * safeApiCall, inherited from BaseApiResponse, so results come back as NetworkResult values. The
 * parking, Salik and multi-story history calls are cold flows that emit one result per collection
 * and run upstream on the IO dispatcher. The two transaction-service calls are plain suspend
 * functions that run on the caller's context. It also keeps one in-memory filter selection,
 * written by either setter and read back by the getter.
 */
package com.cysaria.transaction_history.repository

import com.cysaria.common.dao.GetMultiStoryHistoryResponse
import com.cysaria.common.dao.MultiStoryTransactionHistoryRequest
import com.cysaria.common.dao.arguments.SaveFilterState
import com.cysaria.common.network.BaseApiResponse
import com.cysaria.common.network.NetworkResult
import com.cysaria.transaction_history.dao.GetSalikTransactionHistoryResponse
import com.cysaria.transaction_history.dao.ListHistoryTopupParkingResponse
import com.cysaria.transaction_history.dao.ParkingActivityRequest
import com.cysaria.transaction_history.dao.ParkingActivityResponse
import com.cysaria.transaction_history.dao.TransactionServiceFilterParams
import com.cysaria.transaction_history.dao.TransactionSubServiceResponse
import com.cysaria.transaction_history.dao.TransactionsHistoriesResponse
import com.cysaria.transaction_history.network.TransactionHistoryService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class TransactionHistoryRepository(private val historyService: TransactionHistoryService) :
    BaseApiResponse() {

    /**
     * Null until one of the setters runs, and held only in memory, so a new repository instance
     * starts with no filter.
     */
    private var filterDataStore: SaveFilterState? = null

    /**
     * The default empty strings are forwarded to the service unchanged, since nothing here drops
     * or checks them.
     */
    fun getTopupParkingHistory(
        startDate: String = "",
        endDate: String = "",
        status: String = "",
        type: String = ""
    ): Flow<NetworkResult<ListHistoryTopupParkingResponse>> = flow {
        // The flow is cold, so each new collection sends the request again.
        emit(
            safeApiCall {
                historyService.topupParkingHistory(startDate, endDate, status, type)
            }
        )
    }.flowOn(Dispatchers.IO)

    fun getParkingTicketActivity(vehiclePlate: ParkingActivityRequest): Flow<NetworkResult<ParkingActivityResponse>> = flow {
        emit(
            safeApiCall {
                historyService.activityTicketParkingHistory(vehiclePlate)
            }
        )
    }.flowOn(Dispatchers.IO)

    /**
     * The paging and date values are strings passed straight through, so the service decides their
     * format.
     */
    fun getSalikTransactionHistory(
        pageId: String,
        pageSize: String,
        fromDate: String,
        toDate: String,
        type: String
    ): Flow<NetworkResult<GetSalikTransactionHistoryResponse>> = flow {
        emit(
            safeApiCall {
                historyService.getSalikTransactionHistory(pageId, pageSize, fromDate, toDate, type)
            }
        )
    }.flowOn(Dispatchers.IO)

    // for maintaining the common selected filter data
    fun getFilterDataStore(): SaveFilterState? {
        return filterDataStore
    }

    fun setFilterDataStore(filterDataStore: SaveFilterState?) {
        this.filterDataStore = filterDataStore
    }

    /**
     * Has the same effect as setFilterDataStore but rejects null, so clearing the filter needs the
     * other setter.
     */
    fun saveFilterState(saveFilter: SaveFilterState) {
        filterDataStore = saveFilter
    }

    fun getMultiStoryHistory(request: MultiStoryTransactionHistoryRequest): Flow<NetworkResult<List<GetMultiStoryHistoryResponse>>> = flow {
        emit(
            safeApiCall {
                historyService.getMultiStoryHistory(request)
            }
        )
    }.flowOn(Dispatchers.IO)

    /**
     * There is no flowOn here, so the caller chooses the dispatcher for this request.
     */
    suspend fun getTransactionServiceHistoriesList(params: TransactionServiceFilterParams): NetworkResult<TransactionsHistoriesResponse> =
        safeApiCall { historyService.getTransactionServiceHistoriesList(params) }

    /**
     * The sub-services come back grouped in a map keyed by string.
     */
    suspend fun getTransactionHistoriesSubServicesList(): NetworkResult<Map<String, List<TransactionSubServiceResponse>>> =
        safeApiCall { historyService.getTransactionHistoriesSubServicesList() }
}
