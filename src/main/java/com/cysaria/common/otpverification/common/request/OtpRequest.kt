/*
 * Defines an OTP flow's operations: send a code, verify a user-entered code and change the mobile
 * number, each returned as a flow of network results.
 */
package com.cysaria.common.otpverification.common.request

import com.cysaria.common.network.NetworkResult
import com.cysaria.common.otpverification.common.OtpValidationResult
import kotlinx.coroutines.flow.Flow

interface OtpRequest {
    suspend fun createSendOtpRequest() : Flow<NetworkResult<*>>
    suspend fun createVerifyOtpRequest(verificationCode : String) : Flow<NetworkResult<OtpValidationResult>>
    suspend fun createChangeMobileNumberRequest() : Flow<NetworkResult<*>>
}
