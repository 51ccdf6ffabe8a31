/*
 * Declares Retrofit endpoints that send and verify one-time codes for several back-end services:
 * user email and mobile, traffic-file linking, toll accounts, vehicle licensing and driver
 * onboarding. Each is a suspend call that returns Retrofit's Response, so callers check the status
 * and body themselves. Most flows pair a send endpoint with a matching verify endpoint.
 */
package com.cysaria.common.network

import com.cysaria.common.dao.vldl.onboarding.CheckUserResponse
import com.cysaria.common.dao.otp.IsMobileVerifiedRequest
import com.cysaria.common.dao.otp.LicensingChangePhoneNumberRequest
import com.cysaria.common.dao.otp.LicensingOtpRequest
import com.cysaria.common.dao.otp.OnBoardingSendMobileOtpRequest
import com.cysaria.common.dao.otp.OnBoardingVerifyMobileOtpRequest
import com.cysaria.common.dao.otp.LinkByLicenseDetailsRequest
import com.cysaria.common.dao.otp.LinkByPlateDetailsRequest
import com.cysaria.common.dao.otp.LinkTfnWithOtpResponse
import com.cysaria.common.dao.otp.OTPValidatorRequest
import com.cysaria.common.dao.otp.SendOTPResponse
import com.cysaria.common.dao.otp.SendOtpEmailRequest
import com.cysaria.common.dao.otp.SendOtpPhoneRequest
import com.cysaria.common.dao.otp.SendOtpTollRequest
import com.cysaria.common.dao.otp.TollOtpResponse
import com.cysaria.common.dao.otp.TollVerifyOtpRequest
import com.cysaria.common.dao.otp.TollVerifyOtpResponse

import kotlin.Unit

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT

interface OtpService {

    /**
     * Email and mobile verification take the same OTPValidatorRequest, so the URL alone picks the
     * channel. The nullable Unit body means success is read from the status.
     */
    @POST("api-gw/user-service/otp/verify/email")
    suspend fun verifyEmailOTP(
        @Body otpRequest: OTPValidatorRequest,
    ): Response<Unit?>

    @POST("api-gw/user-service/otp/verify/mobile")
    suspend fun verifyMobileOtp(
        @Body otpRequest: OTPValidatorRequest,
    ): Response<Unit?>


    /**
     * Unlike the verify calls, sending returns a SendOTPResponse body.
     */
    @POST("api-gw/user-service/otp/send/email")
    suspend fun sendEmailOTP(
        @Body sendOtpEmailRequest: SendOtpEmailRequest
    ): Response<SendOTPResponse>

    @POST("api-gw/user-service/otp/send/mobile")
    suspend fun sendPhoneOTP(
        @Body request: SendOtpPhoneRequest
    ): Response<SendOTPResponse>

    /**
     * Unlike most paths here, this one starts with a slash, so Retrofit resolves it from the host
     * root and drops any path in the base URL. The license-details and plate-details variants
     * differ only in that last segment.
     */
    @POST("/api-gw/user-service/profile/link-traffic-send-otp/BY_LICENSE_DETAILS")
    suspend fun linkByLicenseDetailsWithOtp(
        @Body request: LinkByLicenseDetailsRequest
    ): Response<LinkTfnWithOtpResponse>

    @POST("/api-gw/user-service/profile/link-traffic-send-otp/BY_PLATE_DETAILS")
    suspend fun linkByPlateDetailsWithOtp(
        @Body request: LinkByPlateDetailsRequest
    ): Response<LinkTfnWithOtpResponse>

    /**
     * Uses PUT on the profile path rather than an OTP path, and returns no body.
     */
    @PUT("api-gw/user-service/profile/verify-profile")
    suspend fun updateMobileVerified(
        @Body isMobileVerifiedRequest: IsMobileVerifiedRequest
    ): Response<Unit>

    /**
     * Toll-account codes go through a separate service path with their own request and response
     * types.
     */
    @POST("api-gw/salik-service/otp/send")
    suspend fun tollSendOtp(
        @Body sendOtpRequest: SendOtpTollRequest
    ): Response<TollOtpResponse>

    @POST("api-gw/salik-service/otp/verify")
    suspend fun tollVerifyOtp(
        @Body verifyOtpRequest: TollVerifyOtpRequest,
    ): Response<TollVerifyOtpResponse>




    /**
     * Response<Any> leaves the body untyped, so callers must inspect whatever the converter
     * produced.
     */
    @POST("api-gw/vehicle-license-service/update/mobile")
    suspend fun createLicensingCommonChangePhoneNumberRequest(
        @Body request: LicensingChangePhoneNumberRequest,
    ): Response<Any>

    /**
     * Sends no body. The two licensing headers carry the authentication context, and Retrofit
     * leaves out a header whose value is null. The verify call below expects the same two headers
     * plus a LicensingOtpRequest body.
     */
    @POST("api-gw/vehicle-license-service/otp/generate")
    suspend fun licensingCommonSendOtp(
        @Header("LicencingAuthType") licencingAuthType: String?,
        @Header("LicencingAuthPayload") licencingAuthPayload: String?,
    ): Response<Unit?>

    @POST("api-gw/vehicle-license-service/otp/verify")
    suspend fun licensingCommonVerifyOtp(
        @Header("LicencingAuthType") licencingAuthType: String?,
        @Header("LicencingAuthPayload") licencingAuthPayload: String?,
        @Body verifyOtpRequest: LicensingOtpRequest,
    ): Response<Unit>

    /**
     * Sends the onboarding OTP to the mobile number of the user's onboarding profile.
     */
    @POST("api-gw/driver-license-service/onboarding/generate/otp")
    suspend fun onBoardingSendMobileOtp(@Body request: OnBoardingSendMobileOtpRequest): Response<Unit?>

    /**
     * Checks the onboarding OTP against the profile named by its trp history id and mobile.
     */
    @POST("api-gw/driver-license-service/onboarding/verify/otp")
    suspend fun onBoardingVerifyMobileOtp(@Body request: OnBoardingVerifyMobileOtpRequest): Response<CheckUserResponse?>



}
