/*
 * Exposes OTP sending and checking for phone, email, toll, licensing, onboarding and account
 * linking as Kotlin flows backed by OtpService. Each method builds a cold flow that, once
 * collected, runs one otpService call inside the inherited safeApiCall, emits that single
 * NetworkResult and completes. flowOn(Dispatchers.IO) runs the call on the IO dispatcher, while
 * the collector receives the result in its own context. The repository keeps no state beyond the
 * injected service, so nothing here makes a caller send a code before checking it.
 */
package com.cysaria.common.repository

import com.cysaria.common.dao.vldl.onboarding.CheckUserResponse
import com.cysaria.common.dao.otp.IsMobileVerifiedRequest
import com.cysaria.common.dao.otp.LicensingChangePhoneNumberRequest
import com.cysaria.common.dao.otp.LicensingOtpRequest
import com.cysaria.common.dao.otp.LinkByLicenseDetailsRequest
import com.cysaria.common.dao.otp.LinkByPlateDetailsRequest
import com.cysaria.common.dao.otp.OnBoardingSendMobileOtpRequest
import com.cysaria.common.dao.otp.OnBoardingVerifyMobileOtpRequest
import com.cysaria.common.dao.otp.LinkTfnWithOtpResponse
import com.cysaria.common.dao.otp.OTPValidatorRequest
import com.cysaria.common.dao.otp.SendOTPResponse
import com.cysaria.common.dao.otp.SendOtpEmailRequest
import com.cysaria.common.dao.otp.SendOtpPhoneRequest
import com.cysaria.common.dao.otp.SendOtpTollRequest
import com.cysaria.common.dao.otp.TollOtpResponse
import com.cysaria.common.dao.otp.TollVerifyOtpRequest
import com.cysaria.common.dao.otp.TollVerifyOtpResponse
import com.cysaria.common.network.BaseApiResponse
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.OtpService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Extends BaseApiResponse only to reuse its safeApiCall wrapper; every method here follows the
 * same flow, call, emit pattern, so a new endpoint should copy it.
 */
class OtpRepository(private val otpService: OtpService): BaseApiResponse() {


    /**
     * Nothing is sent until the flow is collected, and each further collection repeats the
     * request, which sends another code.
     */
    fun sendPhoneOTP(request: SendOtpPhoneRequest): Flow<NetworkResult<SendOTPResponse>> = flow {
        val result = safeApiCall { otpService.sendPhoneOTP(request) }
        emit(result)
    }.flowOn(Dispatchers.IO)

    fun sendEmailOTP(request: SendOtpEmailRequest): Flow<NetworkResult<SendOTPResponse>> = flow {
        val result = safeApiCall { otpService.sendEmailOTP(request) }
        emit(result)
    }.flowOn(Dispatchers.IO)

    fun verifyEmailOTP(otpRequest: OTPValidatorRequest): Flow<NetworkResult<Unit>> = flow {
        val result = safeApiCall { otpService.verifyEmailOTP(otpRequest) }
        emit(result)
    }.flowOn(Dispatchers.IO)

    fun verifyMobileOtp(otpRequest: OTPValidatorRequest): Flow<NetworkResult<Unit>> = flow {
        val result = safeApiCall { otpService.verifyMobileOtp(otpRequest) }
        emit(result)
    }.flowOn(Dispatchers.IO)

    /**
     * Wraps the raw string in an IsMobileVerifiedRequest, so callers pass only the flag value and
     * never build the body themselves.
     */
    fun updateMobileVerified(isMobileVerified: String): Flow<NetworkResult<Unit>> = flow {
        val result = safeApiCall { otpService.updateMobileVerified(isMobileVerifiedRequest = IsMobileVerifiedRequest(
            isMobileVerified = isMobileVerified)
        ) }
        emit(result)
    }.flowOn(Dispatchers.IO)

    fun tollSendOtp(sendOtpRequest: SendOtpTollRequest): Flow<NetworkResult<TollOtpResponse>> = flow {
        val result = safeApiCall { otpService.tollSendOtp(sendOtpRequest) }
        emit(result)
    }.flowOn(Dispatchers.IO)

    fun tollVerifyOtp(verifyOtpRequest: TollVerifyOtpRequest): Flow<NetworkResult<TollVerifyOtpResponse>> = flow {
        val result = safeApiCall { otpService.tollVerifyOtp(verifyOtpRequest) }
        emit(result)
    }.flowOn(Dispatchers.IO)

    /**
     * Both arguments may be null and are handed to the service unchanged; this method does not
     * check them.
     */
    fun licensingCommonSendOtp(licencingAuthType: String?, licencingAuthPayload: String?): Flow<NetworkResult<Unit>> = flow {
        val result = safeApiCall { otpService.licensingCommonSendOtp(licencingAuthType, licencingAuthPayload) }
        emit(result)
    }.flowOn(Dispatchers.IO)

    /**
     * Only the user's code goes into the LicensingOtpRequest body, while the auth type and payload
     * go to the service as separate arguments, as in the send call above.
     */
    fun licensingCommonVerifyOtp(licencingAuthType: String?, licencingAuthPayload: String?, verificationCode: String): Flow<NetworkResult<Unit>> = flow {
        val result = safeApiCall { otpService.licensingCommonVerifyOtp(licencingAuthType, licencingAuthPayload,
            verifyOtpRequest = LicensingOtpRequest(verificationCode)) }
        emit(result)
    }.flowOn(Dispatchers.IO)

    /**
     * Passing safeApiCall straight to emit behaves the same as the two-step form in the other
     * methods.
     */
    fun onBoardingSendMobileOtp(request: OnBoardingSendMobileOtpRequest): Flow<NetworkResult<Unit>> = flow {
        emit(safeApiCall { otpService.onBoardingSendMobileOtp(request) })
    }.flowOn(Dispatchers.IO)

    /**
     * The success value itself may be null, so a collector must handle a missing CheckUserResponse
     * even when the result is not an error.
     */
    fun onBoardingVerifyMobileOtp(request: OnBoardingVerifyMobileOtpRequest): Flow<NetworkResult<CheckUserResponse?>> = flow {
        emit(safeApiCall { otpService.onBoardingVerifyMobileOtp(request) })
    }.flowOn(Dispatchers.IO)

    /**
     * The result is typed Any, so a collector has to cast whatever it receives.
     */
    fun createLicensingCommonChangePhoneNumberRequest(request: LicensingChangePhoneNumberRequest): Flow<NetworkResult<Any>> = flow {
        val result = safeApiCall { otpService.createLicensingCommonChangePhoneNumberRequest(request) }
        emit(result)
    }.flowOn(Dispatchers.IO)

    /**
     * Shares its LinkTfnWithOtpResponse result type with linkByLicenseDetailsWithOtp below, so one
     * collector can handle either linking path.
     */
    fun linkByPlateDetailsWithOtp(request: LinkByPlateDetailsRequest): Flow<NetworkResult<LinkTfnWithOtpResponse>> = flow {
        val result = safeApiCall { otpService.linkByPlateDetailsWithOtp(request) }
        emit(result)
    }.flowOn(Dispatchers.IO)

    fun linkByLicenseDetailsWithOtp(request: LinkByLicenseDetailsRequest): Flow<NetworkResult<LinkTfnWithOtpResponse>> = flow {
        val result = safeApiCall { otpService.linkByLicenseDetailsWithOtp(request) }
        emit(result)
    }.flowOn(Dispatchers.IO)

}
