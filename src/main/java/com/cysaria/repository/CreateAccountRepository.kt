/*
 * Wraps each account-creation and OTP call of CreateAccountService in a cold Flow that emits one
 * NetworkResult, built by safeApiCall from BaseApiResponse, with the service call moved to
 * Dispatchers.IO. Nothing is sent until a collector subscribes, and each collection makes a fresh
 * call. Apart from these, it holds a Boolean StateFlow that callers set and observe; no method
 * here reads it.
 */
package com.cysaria.repository

import com.cysaria.common.dao.otp.OTPValidatorRequest
import com.cysaria.common.dao.otp.SendOTPResponse
import com.cysaria.common.dao.otp.SendOtpEmailRequest
import com.cysaria.common.dao.otp.SendOtpPhoneRequest
import com.cysaria.common.network.BaseApiResponse
import com.cysaria.common.network.NetworkResult
import com.cysaria.dao.SignUpRequest
import com.cysaria.dao.ValidateUserResponse
import com.cysaria.network.CreateAccountService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class CreateAccountRepository(private val createAccountService: CreateAccountService) :BaseApiResponse() {

    /**
     * Starts false and stays private, so only setChangePasswordApiFlag changes it while observers
     * get the read-only view.
     */
    private val _callChangePasswordApi = MutableStateFlow(false)
    val callChangePasswordApi: StateFlow<Boolean> = _callChangePasswordApi
    //check username availability
    fun checkUserName(userName: String) : Flow<NetworkResult<ValidateUserResponse>> {
        // The request is sent each time this flow is collected, not when checkUserName is called;
        // the flow emits exactly one result and completes.
        return  flow {
            // flowOn moves this block, including the service call, onto Dispatchers.IO while the
            // collector keeps its own context.
            emit(safeApiCall { createAccountService.getValidationUserName(username = userName) })
        }.flowOn(Dispatchers.IO)
    }

    //send otp to email
    fun sendEmailOtp(email: SendOtpEmailRequest): Flow<NetworkResult<SendOTPResponse>> {
        return  flow {
            emit(safeApiCall { createAccountService.sendEmailOTP(email) })
        }.flowOn(Dispatchers.IO)
    }

    //send otp to phone number
    fun sendPhoneNumberOtp(phone: SendOtpPhoneRequest): Flow<NetworkResult<SendOTPResponse>> {
        return  flow {
            emit(safeApiCall { createAccountService.sendPhoneOTP(phone) })
        }.flowOn(Dispatchers.IO)
    }

    //send otp to email for forgot password
    fun sendForgotEmailOtp(email: SendOtpEmailRequest): Flow<NetworkResult<SendOTPResponse>> {
        return  flow {
            // Takes the same request type as sendEmailOtp; only the service endpoint differs.
            emit(safeApiCall { createAccountService.sendForgotEmailOTP(email) })
        }.flowOn(Dispatchers.IO)
    }

    //send otp to phone number for forgot password
    fun sendForgotPhoneNumberOtp(phone: SendOtpPhoneRequest): Flow<NetworkResult<SendOTPResponse>> {
        return  flow {
            emit(safeApiCall { createAccountService.sendForgotPhoneOTP(phone) })
        }.flowOn(Dispatchers.IO)
    }

    //validate email otp
    fun validateEmailOtp(otpRequest: OTPValidatorRequest): Flow<NetworkResult<Unit>> {
        return  flow {
            // Unit payload: callers act on which NetworkResult arrives, not on returned data.
            emit(safeApiCall { createAccountService.validateEmailOTP(otpRequest) })
        }.flowOn(Dispatchers.IO)
    }

    //validate phone number otp
    fun validatePhoneOtp(otpRequest: OTPValidatorRequest): Flow<NetworkResult<Unit>> {
        return  flow {
            emit(safeApiCall { createAccountService.validateMobileOtp(otpRequest) })
        }.flowOn(Dispatchers.IO)
    }

    //signup
    fun registerUser(signUpRequest: SignUpRequest): Flow<NetworkResult<Unit>> {
        return  flow {
            emit(safeApiCall { createAccountService.signUp(signUpRequest) })
        }.flowOn(Dispatchers.IO)
    }

    fun setChangePasswordApiFlag(value: Boolean) {
        // StateFlow ignores a value equal to the current one, so setting true twice notifies
        // collectors once.
        _callChangePasswordApi.value = value
    }
}
