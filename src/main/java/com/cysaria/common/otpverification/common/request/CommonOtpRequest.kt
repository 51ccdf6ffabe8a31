/*
 * Sends and verifies one-time codes for a user by phone or email, choosing the repository call
 * from the OTP type given at construction. Collecting the send flow stores each successful
 * response, and verification reads that response's transaction reference. The send flow must
 * therefore be collected to a success before verifying, or the reference is empty.
 */
package com.cysaria.common.otpverification.common.request

import com.cysaria.common.dao.otp.OTPValidatorRequest
import com.cysaria.common.dao.otp.SendOTPResponse
import com.cysaria.common.dao.otp.SendOtpEmailRequest
import com.cysaria.common.dao.otp.SendOtpPhoneRequest
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.isGeneralSuccess
import com.cysaria.common.network.toGenericErrorResult
import com.cysaria.common.network.toSuccessResult
import com.cysaria.common.otpverification.common.FeatureOtp
import com.cysaria.common.otpverification.common.OtpApiData
import com.cysaria.common.otpverification.common.OtpOperation
import com.cysaria.common.otpverification.common.OtpType
import com.cysaria.common.otpverification.common.OtpValidationResult
import com.cysaria.common.repository.OtpRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal class CommonOtpRequest(
    private val userName: String,
    private val repository: OtpRepository,
    private val otpType: OtpType,
    otpApiData: OtpApiData,
    featureOtp: FeatureOtp.CommonOtp
) : OtpRequest {

    /**
     * Last successful send response. It is set only inside the send flow's map, so it stays null
     * until that flow is collected with a success, and a later success replaces it.
     */
    private var result: SendOTPResponse? = null

    /**
     * Read from the API data on first use and then kept.
     */
    private val mobileNumber: String? by lazy {
        otpApiData.mobileNumber
    }

    private val email: String? by lazy {
        otpApiData.email
    }

    private val otpOperation: OtpOperation by lazy {
        featureOtp.operation
    }

    /**
     * Returns an empty string when no send has succeeded yet, so a verify call made before that
     * sends an empty reference.
     */
    private fun getTransactionRef(): String {
        return result?.transRef ?: ""
    }

    override suspend fun createSendOtpRequest(): Flow<NetworkResult<Any>> {
        val result = when (otpType) {
            OtpType.Phone -> repository.sendPhoneOTP(
                SendOtpPhoneRequest(
                    username = userName,
                    mobileNumber = mobileNumber,
                    operation = otpOperation.apiValue
                )
            )

            OtpType.Email -> repository.sendEmailOTP(
                SendOtpEmailRequest(
                    username = userName,
                    email = email,
                    operation = otpOperation.apiValue
                )
            )
        }.map { r ->
            // Keep the successful response so its transaction reference can be used for verification
            if (r.isGeneralSuccess()) {
                this.result = r.data
            }
            // Every response, success or failure, reaches the caller unchanged; only the stored
            // result depends on success.
            r
        }
        return result as Flow<NetworkResult<Any>>
    }

    override suspend fun createVerifyOtpRequest(verificationCode: String): Flow<NetworkResult<OtpValidationResult>> {
        return when (otpType) {
            OtpType.Phone -> {
                // Phone verification sends no email; the username, reference and code are the only
                // identifiers.
                repository.verifyMobileOtp(
                    OTPValidatorRequest(
                        email = null,
                        username = userName,
                        transRef = getTransactionRef(),
                        otp = verificationCode
                    )
                )
            }

            OtpType.Email -> {
                repository.verifyEmailOTP(
                    OTPValidatorRequest(
                        email = email,
                        username = userName,
                        transRef = getTransactionRef(),
                        otp = verificationCode
                    )
                )
            }
        }.map {
            // On success the verify response body is dropped and replaced by the reference stored
            // from the send step; any other result becomes a generic error.
            if (it.isGeneralSuccess()) OtpValidationResult(getTransactionRef()).toSuccessResult()
            else it.toGenericErrorResult()
        }
    }

    override suspend fun createChangeMobileNumberRequest(): Flow<NetworkResult<Any>> {
        TODO("Not yet implemented")
    }

}
