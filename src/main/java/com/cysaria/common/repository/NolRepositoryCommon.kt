/*
 * Fetches the amount options for a card as a cold flow. The flow emits one NetworkResult each time
 * it is collected.
 */
package com.cysaria.common.repository

import com.cysaria.common.dao.NolAmountOptions
import com.cysaria.common.network.BaseApiResponse
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.NolService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class NolRepositoryCommon(
    private val nolServiceCommon: NolService
) : BaseApiResponse() {

    fun getNolAmountOptions(cardId: String) : Flow<NetworkResult<NolAmountOptions>> = flow {
        // The flowOn below moves this emit to IO, while collectors keep their own context.
        emit(safeApiCall { nolServiceCommon.getNolAmountOptions(cardId) })
    }.flowOn(Dispatchers.IO)
}
