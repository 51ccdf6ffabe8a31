/*
 * Exposes four service calls as cold flows, each emitting one NetworkResult built by the inherited
 * safeApiCall, with the request running on Dispatchers.IO.
 */
package com.cysaria.common.repository

import com.cysaria.common.dao.FinancialSummuryResponse
import com.cysaria.common.dao.GetFinePlateSource
import com.cysaria.common.dao.GetFinesCountResponse
import com.cysaria.common.network.BaseApiResponse
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.SalikCommonService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class SalikCommonRepository(private val salikService: SalikCommonService) : BaseApiResponse() {
    /**
     * Nothing is requested until the flow is collected, and each new collection repeats the call.
     */
    fun getFinancialSummary(): Flow<NetworkResult<FinancialSummuryResponse>> = flow {
        // The flowOn below moves this emit and the service call onto Dispatchers.IO, while the
        // collector keeps its own context.
        emit(safeApiCall { salikService.getFinancialSummary() })
    }.flowOn(Dispatchers.IO)

    /**
     * With a Unit payload, only the NetworkResult wrapper tells the caller how the call ended.
     */
    fun delinkSalikAccount(): Flow<NetworkResult<Unit>> = flow {
        emit(safeApiCall { salikService.delinkSalikAccount() })
    }.flowOn(Dispatchers.IO)

    fun getFinesCount(): Flow<NetworkResult<GetFinesCountResponse>> = flow {
        emit(safeApiCall { salikService.getFinesCount() })
    }.flowOn(Dispatchers.IO)


    /**
     * The whole list arrives in a single emission, not item by item.
     */
    fun fetchPlateSource(): Flow<NetworkResult<List<GetFinePlateSource>>> =
        flow {
            emit(safeApiCall { salikService.fetchPlateSource() })
        }.flowOn(Dispatchers.IO)

}
