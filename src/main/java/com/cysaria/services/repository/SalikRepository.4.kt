package com.cysaria.services.repository

import com.cysaria.common.network.BaseApiResponse
import com.cysaria.common.network.NetworkResult
import com.cysaria.services.dao.salik.RechargeAnotherSalikAccountRequest
import com.cysaria.services.dao.salik.RechargeAnotherSalikPlateRequest
import com.cysaria.services.dao.salik.RechargeEPayStatusResponse
import com.cysaria.services.dao.salik.RechargeSalikByCardResponse
import com.cysaria.services.dao.salik.RechargeSalikEPayResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

// Salik recharge flows: e-pay status checks, recharges by card or e-pay for another
// plate or account, and recharges for guest users. Each flow runs its network call
// on the IO dispatcher.
class SalikRepository : BaseApiResponse() {

    /**
     * Returns a cold flow: each collection makes a new status request and emits exactly one
     * result, so collecting twice calls the service twice.
     */
    fun rechargeEPayStatus(transactionId: String): Flow<NetworkResult<RechargeEPayStatusResponse>> {
        // flowOn moves only this upstream block to IO; the collector keeps its own context, so
        // callers may collect on the main thread.
        return flow {
            val response = safeApiCall {
                rechargeEPayStatusCall(transactionId = transactionId)
            }
            // Only one value is emitted; a failure from the call reaches the collector through
            // safeApiCall's result, not as a thrown exception from the flow.
            emit(response)
        }.flowOn(Dispatchers.IO)
    }

    fun rechargeAnotherSalikByCardPlate(rechargeAnotherSalikPlateRequest: RechargeAnotherSalikPlateRequest): Flow<NetworkResult<RechargeSalikByCardResponse>> {
        return flow {
            val response = safeApiCall {
                rechargeAnotherSalikByCardPlateCall(
                    rechargeAnotherSalikPlateRequest = rechargeAnotherSalikPlateRequest
                )
            }
            emit(response)
        }.flowOn(Dispatchers.IO)
    }

    /**
     * The e-pay variants return an e-pay response rather than a card response; the same plate
     * request type serves both payment routes.
     */
    fun rechargeAnotherSalikByEPayPlate(rechargeAnotherSalikEBayRequest: RechargeAnotherSalikPlateRequest): Flow<NetworkResult<RechargeSalikEPayResponse>> {
        return flow {
            val response = safeApiCall {
                rechargeAnotherSalikByEPayPlateCall(
                    rechargeAnotherSalikEBayRequest = rechargeAnotherSalikEBayRequest
                )
            }
            emit(response)
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Account-based recharge takes an account request instead of a plate request; the result type
     * matches the card plate route.
     */
    fun rechargeAnotherSalikByCardAccount(rechargeAnotherSalikAccountRequest: RechargeAnotherSalikAccountRequest): Flow<NetworkResult<RechargeSalikByCardResponse>> {
        return flow {
            val response = safeApiCall {
                rechargeAnotherSalikByCardAccountCall(
                    rechargeAnotherSalikAccountRequest = rechargeAnotherSalikAccountRequest
                )
            }
            emit(response)
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Guest recharges share the plate request type with recharges for another plate but go through
     * their own call.
     */
    fun rechargeGusetByCardPlate(rechargeAnotherSalikPlateRequest: RechargeAnotherSalikPlateRequest): Flow<NetworkResult<RechargeSalikByCardResponse>> {
        return flow {
            val response = safeApiCall {
                rechargeGusetByCardPlateCall(
                    rechargeAnotherSalikPlateRequest = rechargeAnotherSalikPlateRequest
                )
            }
            emit(response)
        }.flowOn(Dispatchers.IO)
    }

    fun rechargeGuestByEbayPlate(rechargeAnotherSalikEBayRequest: RechargeAnotherSalikPlateRequest): Flow<NetworkResult<RechargeSalikEPayResponse>> {
        return flow {
            val response = safeApiCall {
                rechargeGuestByEbayPlateCall(
                    rechargeAnotherSalikEBayRequest = rechargeAnotherSalikEBayRequest
                )
            }
            emit(response)
        }.flowOn(Dispatchers.IO)
    }


}
