package com.cysaria.vldl.network

import com.cysaria.vldl.dao.identityverification.ValidateAuthResponse
import com.cysaria.vldl.dao.identityverification.ValidateMobileNumberRequest
import com.cysaria.vldl.dao.identityverification.VerifyOtpRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * Interface for identity verification related API endpoints in the Vehicle License Driving License service.
 */
interface IdentityVerificationService {

    /**
     * Validates mobile number entered by the user
     *
     * @param licencingAuthType The authentication type header.
     * @param licencingAuthPayload The authentication payload header.
     * @param validateMobileNumberRequest The request body containing the mobile number to validate.
     * @return The response containing the validation result.
     */
    @POST("api-gw/vehicle-license-service/otp/validate-mobile-number")
    suspend fun validateMobileNumber(
        @Header("LicencingAuthType") licencingAuthType: String? = null,
        @Header("LicencingAuthPayload") licencingAuthPayload: String? = null,
        @Body validateMobileNumberRequest: ValidateMobileNumberRequest
    ): Response<Unit>

    /**
     * Generates an OTP and sends it to the user's mobile device.
     * Both auth headers are optional.
     *
     * @param licencingAuthType The authentication type header.
     * @param licencingAuthPayload The authentication payload header.
     * @return The response containing the OTP generation result.
     */
    @POST("api-gw/vehicle-license-service/otp/generate")
    suspend fun sendOtp(
        @Header("LicencingAuthType") licencingAuthType: String? = null,
        @Header("LicencingAuthPayload") licencingAuthPayload: String? = null,
    ): Response<Unit>

    /**
     * Verifies the OTP entered by the user
     *
     * @param licencingAuthType The authentication type header.
     * @param licencingAuthPayload The authentication payload header.
     * @param verifyOtpRequest The request body containing the OTP and mobile number to verify.
     * @return The response containing the OTP verification result.
     */
    @POST("api-gw/vehicle-license-service/otp/verify")
    suspend fun verifyOtp(
        @Header("LicencingAuthType") licencingAuthType: String? = null,
        @Header("LicencingAuthPayload") licencingAuthPayload: String? = null,
        @Body verifyOtpRequest: VerifyOtpRequest
    ): Response<Unit>

    /**
     * Unlike the other endpoints in this interface, both auth headers are non-nullable and have no
     * default, so every caller must supply them. The body is parsed as ValidateAuthResponse, while
     * the OTP calls here return Response<Unit> and expose only status and headers. Retrofit omits
     * a header whose value is null, so the OTP calls may be sent without these headers.
     */
    @GET("api-gw/vehicle-license-service/auth")
    suspend fun validateAuth(
       @Header("LicencingAuthType") licencingAuthType: String,
       @Header("LicencingAuthPayload") licencingAuthPayload: String
    ): Response<ValidateAuthResponse>
}
