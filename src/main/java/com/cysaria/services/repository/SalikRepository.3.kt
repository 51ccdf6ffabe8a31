package com.cysaria.services.repository

import com.cysaria.common.network.BaseApiResponse
import com.cysaria.common.network.NetworkResult
import com.cysaria.services.dao.salik.LinkByAccountNoRequest
import com.cysaria.services.dao.salik.LinkByPlateCodeRequest
import com.cysaria.services.dao.salik.LinkSalikResponse
import com.cysaria.services.dao.salik.RechargeSalikByCardRequest
import com.cysaria.services.dao.salik.RechargeSalikByCardResponse
import com.cysaria.services.dao.salik.RechargeSalikByEPayRequest
import com.cysaria.services.dao.salik.RechargeSalikEPayResponse
import com.cysaria.services.dao.salik.SendOtpRequest
import com.cysaria.services.dao.salik.SendOtpResponse
import com.cysaria.services.dao.salik.VerifyOtpRequest
import com.cysaria.services.dao.salik.VerifyOtpResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Each method returns a cold Flow, so no request is sent until the flow is collected, and each
 * collection sends the request again.
 */
class SalikRepository : BaseApiResponse() {

    /**
     * flowOn(Dispatchers.IO) moves only the upstream flow block, including the network call, onto
     * the IO dispatcher; the collector keeps its own context.
     */
    fun sendLinkSalikOtp(sendOtpRequest: SendOtpRequest): Flow<NetworkResult<SendOtpResponse>> =
        flow {
            // Exactly one value is emitted per collection: the result of the call wrapped by
            // safeApiCall, so a collector sees a single NetworkResult and then completion.
            emit(
                safeApiCall {
                    sendOtpCall(sendOtpRequest)
                }
            )
        }.flowOn(
            Dispatchers.IO
        )

    fun verifySalikOtp(verifyOtpRequest: VerifyOtpRequest): Flow<NetworkResult<VerifyOtpResponse>> =
        flow {
            emit(
                safeApiCall {
                    verifyOtpCall(verifyOtpRequest)
                }
            )

        }.flowOn(
            Dispatchers.IO
        )

    fun linkSalikByAccountNo(linkByAccountNoRequest: LinkByAccountNoRequest): Flow<NetworkResult<LinkSalikResponse>> =
        flow {
            emit(
                safeApiCall {
                    linkByAccountNoCall(linkByAccountNoRequest)
                }
            )

        }.flowOn(
            Dispatchers.IO
        )

    fun linkSalikByPlateNumber(linkByPlateCodeRequest: LinkByPlateCodeRequest): Flow<NetworkResult<LinkSalikResponse>> =
        flow {
            emit(
                safeApiCall {
                    linkByPlateCodeCall(linkByPlateCodeRequest)
                }
            )

        }.flowOn(
            Dispatchers.IO
        )

    /**
     * Takes no request body and yields NetworkResult<Unit>, so a caller can only tell success from
     * failure.
     */
    fun delinkSalikAccount(): Flow<NetworkResult<Unit>> =
        flow {
            emit(
                safeApiCall {
                    delinkAccountCall()
                }
            )

        }.flowOn(
            Dispatchers.IO
        )

    fun rechargeSalikByCard(rechargeSalikByCardRequest: RechargeSalikByCardRequest): Flow<NetworkResult<RechargeSalikByCardResponse>> =
        flow {
            emit(
                safeApiCall {
                    rechargeByCardCall(rechargeSalikByCardRequest)
                }
            )

        }.flowOn(
            Dispatchers.IO
        )

    /**
     * Despite the EBay spelling in its name, this sends a RechargeSalikByEPayRequest through
     * rechargeByEPayCall.
     */
    fun rechargeSalikByEBay(rechargeSalikByEBayRequest: RechargeSalikByEPayRequest): Flow<NetworkResult<RechargeSalikEPayResponse>> =
        flow {
            emit(
                safeApiCall {
                    rechargeByEPayCall(rechargeSalikByEBayRequest)
                }
            )

        }.flowOn(
            Dispatchers.IO
        )


}
