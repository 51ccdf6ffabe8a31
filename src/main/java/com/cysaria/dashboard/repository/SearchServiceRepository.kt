/*
 * Wraps one search call in a cold Flow that emits a single NetworkResult built by safeApiCall and
 * runs the request on the IO dispatcher. The caller supplies both the service and the relative
 * path, so one repository serves any base URL.
 */
package com.cysaria.dashboard.repository

import com.cysaria.common.network.BaseApiResponse
import com.cysaria.common.network.NetworkResult
import com.cysaria.dashboard.dao.SearchModelResponse
import com.cysaria.dashboard.dao.SearchQueryRequestModel
import com.cysaria.dashboard.network.SearchService
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class SearchServiceRepository @Inject constructor() : BaseApiResponse() {

    fun searchService(
        query: String, service: SearchService, endPoints: String?
    ): Flow<NetworkResult<SearchModelResponse?>> {
        // Nothing is sent until the flow is collected, and each collection sends a new request.
        return flow {
            emit(safeApiCall {
                service.searchServiceByName(
                    searchRequest = SearchQueryRequestModel(
                        query = query
                    ), endPoints = endPoints
                )
            })
        }.flowOn(Dispatchers.IO)
    }
}
