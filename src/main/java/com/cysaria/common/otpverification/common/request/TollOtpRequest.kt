/*
 * Runs the toll feature's phone OTP flow through OtpRepository: sending wraps the operation,
 * country code and mobile number in a SendOtpTollRequest, and verifying sends the entered code
 * with the guid returned by the send step. The instance keeps state between the calls, so a send
 * must succeed and be collected before verify, or verification goes out with an empty guid. Any
 * OTP type other than Phone throws UnsupportedOperationException.
 */
package com.cysaria.common.otpverification.common.request

import com.cysaria.common.dao.otp.SendOtpTollRequest
import com.cysaria.common.dao.otp.TollOtpResponse
import com.cysaria.common.dao.otp.TollVerifyOtpRequest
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

class TollOtpRequest(
    private val repository: OtpRepository,
    private val otpType: OtpType,
    otpApiData: OtpApiData,
    featureOtp: FeatureOtp.TollOtp
) : OtpRequest {

    /**
     * Lazy delegates read otpApiData and featureOtp on first access and then cache those values.
     */
    private val mobileNumber: String? by lazy { otpApiData.mobileNumber }
    private val countryCode: String? by lazy { otpApiData.countryCode }
    private val otpOperation: OtpOperation by lazy { featureOtp.operation }

    // Last successful send response; its otpGuid is needed for verification.
    private var result: TollOtpResponse? = null

    /**
     * Falls back to an empty string while no send has succeeded, so verify still builds a request
     * instead of failing on null.
     */
    private val otpGuid: String
        get() = result?.otpGuid ?: ""

    override suspend fun createSendOtpRequest(): Flow<NetworkResult<*>> = when (otpType) {
        OtpType.Phone -> {
            repository.tollSendOtp(
                sendOtpRequest = SendOtpTollRequest(
                    otpOperation = otpOperation.apiValue,
                    countryCode = countryCode,
                    mobileNumber = mobileNumber
                )
            ).map { result ->
                if (result is NetworkResult.Success) {
                    // Stored as a side effect when the flow is collected, so the guid exists only
                    // after the caller collects this flow; a failed resend keeps the earlier
                    // response.
                    this.result = result.data
                }
                result
            }
        }

        else -> throw UnsupportedOperationException("Invalid type - Not yet implemented")
    }

    override suspend fun createVerifyOtpRequest(verificationCode: String): Flow<NetworkResult<OtpValidationResult>> =
        when (otpType) {
            OtpType.Phone -> {
                repository.tollVerifyOtp(
                    verifyOtpRequest = TollVerifyOtpRequest(
                        otpOperation = otpOperation.apiValue,
                        otpGuid = otpGuid,
                        otpCode = verificationCode
                    )
                ).map { result ->
                    if (result.isGeneralSuccess()) {
                        // On success the caller gets the entered code together with the guid it
                        // was verified against.
                        OtpValidationResult(
                            otpCode = verificationCode,
                            otpGuid = otpGuid
                        ).toSuccessResult()
                    } else {
                        result.toGenericErrorResult()
                    }
                }
            }

            else -> throw UnsupportedOperationException("Invalid type - Not yet implemented")
        }

    override suspend fun createChangeMobileNumberRequest(): Flow<NetworkResult<*>> {
        TODO("Not yet implemented")
    }
}
