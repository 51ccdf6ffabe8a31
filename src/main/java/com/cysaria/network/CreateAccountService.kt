/*
 * Retrofit service for the sign-up flow: username check, sending and verifying OTPs by phone and
 * email, and sending forgot-password OTPs. Paths come from NetworkConstants, and each call returns
 * the raw Response for the caller to inspect.
 */
package com.cysaria.network

import com.cysaria.common.dao.otp.OTPValidatorRequest
import com.cysaria.common.dao.otp.SendOTPResponse
import com.cysaria.common.dao.otp.SendOtpEmailRequest
import com.cysaria.common.dao.otp.SendOtpPhoneRequest
import com.cysaria.dao.SignUpRequest
import com.cysaria.dao.ValidateUserResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface CreateAccountService {
    /**
     * The response type is Response<Unit>, so only the HTTP status tells the caller whether
     * sign-up succeeded.
     */
    @POST(CREATE_ACCOUNT_REGISTRATION)
    suspend fun signUp(@Body signUpRequest: SignUpRequest): Response<Unit>

    /**
     * The base path ends with a slash, so the username becomes the last segment, for example
     * "user1" gives ".../is-username-exists/user1".
     */
    @GET(CREATE_ACCOUNT_IS_VALID_USERNAME + "{username}")
    suspend fun getValidationUserName(@Path("username") username: String): Response<ValidateUserResponse>

    @POST (CREATE_ACCOUNT_PHONE_SEND_OTP)
    suspend fun sendPhoneOTP(@Body phone: SendOtpPhoneRequest): Response<SendOTPResponse>

    @POST (CREATE_ACCOUNT_EMAIL_SEND_OTP)
    suspend fun sendEmailOTP(@Body sendOtpEmailRequest: SendOtpEmailRequest): Response<SendOTPResponse>

    /**
     * The forgot-password variants reuse the same request and response types as the sign-up OTP
     * calls and differ only in the endpoint.
     */
    @POST (FORGOT_PASSWORD_RECOVERY_EMAIL_SEND_OTP_EMAIL)
    suspend fun sendForgotEmailOTP(@Body sendOtpEmailRequest: SendOtpEmailRequest): Response<SendOTPResponse>

    @POST (FORGOT_PASSWORD_RECOVERY_EMAIL_SEND_OTP_MOBILE)
    suspend fun sendForgotPhoneOTP(@Body phone: SendOtpPhoneRequest): Response<SendOTPResponse>

    @POST (CREATE_ACCOUNT_MOBILE_VERIFY_OTP)
    suspend fun validateMobileOtp(@Body otpRequest: OTPValidatorRequest): Response<Unit>

    @POST (CREATE_ACCOUNT_EMAIL_VERIFY_OTP)
    suspend fun validateEmailOTP(@Body otpRequest: OTPValidatorRequest): Response<Unit>
}
