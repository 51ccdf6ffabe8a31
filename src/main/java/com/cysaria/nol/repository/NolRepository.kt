/*
 * Exposes the card and top-up requests of NolServices as cold flows. Each method wraps one service
 * call in safeApiCall, emits that single NetworkResult and moves the work to Dispatchers.IO. The
 * repository holds only the service reference and enforces no order among the validate, initiate
 * and complete top-up methods.
 */
package com.cysaria.nol.repository

import com.cysaria.common.dao.nol.CardInfoResponse
import com.cysaria.common.dao.nol.CardKeyResponse
import com.cysaria.common.network.BaseApiResponse
import com.cysaria.common.network.NetworkResult
import com.cysaria.nol.dao.CompletTopupRequest
import com.cysaria.nol.dao.CompleteTopUpResponse
import com.cysaria.nol.dao.SubmitTopupResponse
import com.cysaria.nol.dao.TopUpResponse
import com.cysaria.nol.dao.TopupRequest
import com.cysaria.nol.network.NolServices
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class NolRepository(private val nolService: NolServices) : BaseApiResponse() {

    /**
     * Nothing is requested until the flow is collected, and each new collection sends the request
     * again. flowOn moves only the upstream work, including the service call, onto the IO
     * dispatcher.
     */
    fun getCardNolInfo(cardId: String): Flow<NetworkResult<CardInfoResponse>> = flow {
        emit(
            safeApiCall {
                nolService.cardNolInfo(cardId)
            }
        )
    }.flowOn(Dispatchers.IO)

    fun findNolCardKey(cardId: String): Flow<NetworkResult<CardKeyResponse>> = flow {
        emit(
            safeApiCall {
                nolService.findNolCardKey(cardId)
            }
        )
    }.flowOn(Dispatchers.IO)

    fun validateTopupAmount(cardId: String, topupAmount: TopupRequest): Flow<NetworkResult<TopUpResponse>> =
        flow {
            emit(
                safeApiCall {
                    nolService.validateTopupAmount(cardId, topupAmount)
                }
            )
        }.flowOn(Dispatchers.IO)

    /**
     * Takes the same arguments as validateTopupAmount, so callers must pass the amount again.
     */
    fun initiateTopUpNol(
        cardId: String,
        topupAmount: TopupRequest
    ): Flow<NetworkResult<SubmitTopupResponse>> = flow {
        emit(
            safeApiCall {
                nolService.initiateTopUpNol(cardId, topupAmount)
            }
        )
    }.flowOn(Dispatchers.IO)

    /**
     * Takes no cardId, so the request object alone must carry what the service needs.
     */
    fun completeTopUpNol(completTopupRequest: CompletTopupRequest): Flow<NetworkResult<CompleteTopUpResponse>> =
        flow {
            emit(
                safeApiCall {
                    nolService.completeTopUpNol(completTopupRequest)
                }
            )
        }.flowOn(Dispatchers.IO)

}
