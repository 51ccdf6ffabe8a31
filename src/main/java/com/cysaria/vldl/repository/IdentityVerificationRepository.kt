/*
 * Wraps four identity-verification calls on the injected service. Each call becomes a cold flow
 * that runs it through safeApiCall from BaseApiResponse and emits a single NetworkResult. flowOn
 * moves the network work onto Dispatchers.IO whatever context the collector uses. Nothing runs
 * until a flow is collected, and every new collection repeats the request.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.network.BaseApiResponse
import com.cysaria.common.network.NetworkResult
import com.cysaria.vldl.dao.identityverification.ValidateAuthResponse
import com.cysaria.vldl.dao.identityverification.ValidateMobileNumberRequest
import com.cysaria.vldl.dao.identityverification.VerifyOtpRequest
import com.cysaria.vldl.network.IdentityVerificationService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class IdentityVerificationRepository(
    private val service: IdentityVerificationService
) : BaseApiResponse() {

    /**
     * Unlike the other three methods, both auth arguments here are required, and the result
     * carries a ValidateAuthResponse body rather than Unit.
     */
    fun validateAuth(
        licencingAuthType: String,
        licencingAuthPayload: String
    ): Flow<NetworkResult<ValidateAuthResponse>> {
        return flow {
            emit(safeApiCall { service.validateAuth(licencingAuthType, licencingAuthPayload) })
        }.flowOn(Dispatchers.IO)
    }

    /**
     * The auth type and payload default to null, so callers may omit them; they are passed to the
     * service unchanged.
     */
    fun validateMobileNumber(
        licencingAuthType: String? = null,
        licencingAuthPayload: String? = null,
        validateMobileNumberRequest: ValidateMobileNumberRequest
    ): Flow<NetworkResult<Unit>> {
        return flow {
            emit(
                safeApiCall {
                    service.validateMobileNumber(
                        licencingAuthType,
                        licencingAuthPayload,
                        validateMobileNumberRequest
                    )
                }
            )
        }.flowOn(Dispatchers.IO)
    }

    fun sendOtp(
        licencingAuthType: String? = null,
        licencingAuthPayload: String? = null
    ): Flow<NetworkResult<Unit>> {
        return flow {
            emit(
                safeApiCall {
                    service.sendOtp(licencingAuthType, licencingAuthPayload)
                }
            )
        }.flowOn(Dispatchers.IO)
    }

    /**
     * The raw token string is wrapped in a VerifyOtpRequest before the call, so callers never
     * build the request body themselves.
     */
    fun verifyOtp(
        licencingAuthType: String? = null,
        licencingAuthPayload: String? = null,
        token: String
    ): Flow<NetworkResult<Unit>> {
        return flow {
            emit(
                safeApiCall {
                    service.verifyOtp(
                        licencingAuthType,
                        licencingAuthPayload,
                        VerifyOtpRequest(token)
                    )
                }
            )
        }.flowOn(Dispatchers.IO)
    }
}
