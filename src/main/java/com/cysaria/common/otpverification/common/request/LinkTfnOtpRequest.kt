/*
 * Runs the OTP step of linking a traffic file. Sending calls the plate-details or license-details
 * repository method chosen by featureOtp, and keeps a successful send response in result.
 * Verifying sends the user's code with that response's transaction reference to the mobile or
 * email validator, chosen by otpType. The reply becomes either success carrying the reference or a
 * generic error. A send flow must be collected to success before verifying, because result is only
 * filled while that flow is collected.
 */
package com.cysaria.common.otpverification.common.request

import com.cysaria.common.dao.otp.LinkByLicenseDetailsRequest
import com.cysaria.common.dao.otp.LinkByPlateDetailsRequest
import com.cysaria.common.dao.otp.LinkTfnWithOtpResponse
import com.cysaria.common.dao.otp.OTPValidatorRequest
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.toGenericErrorResult
import com.cysaria.common.network.toSuccessResult
import com.cysaria.common.network.isGeneralSuccess
import com.cysaria.common.otpverification.common.FeatureOtp
import com.cysaria.common.otpverification.common.OtpApiData
import com.cysaria.common.otpverification.common.OtpType
import com.cysaria.common.otpverification.common.OtpValidationResult
import com.cysaria.common.repository.OtpRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class LinkTfnOtpRequest(
    private val userName: String,
    private val repository: OtpRepository,
    private val otpType: OtpType,
    private val featureOtp: FeatureOtp.LinkTrafficFileOtp,
    otpApiData: OtpApiData,
) : OtpRequest {

    /**
     * Each value is read from the constructor's otpApiData on first access and reused afterwards.
     */
    private val mobileNumber by lazy { otpApiData.mobileNumber }
    private val email by lazy { otpApiData.email }
    private val tfn by lazy { otpApiData.trafficFileNumber }
    private val plateNumber by lazy { otpApiData.plateNumber }
    private val plateCode by lazy { otpApiData.plateCode }
    private val plateCategory by lazy { otpApiData.plateCategory }
    private val birthDate by lazy { otpApiData.birthDate }
    private val licenseNumber by lazy { otpApiData.licenseNumber }
    private val licenseIssueDate by lazy { otpApiData.licenseIssueDate }

    // Last successful send response; its transaction reference is used when verifying
    var result: LinkTfnWithOtpResponse? = null
    /**
     * Read again on every access; it falls back to an empty string while no send has succeeded, so
     * verifying before a successful send passes an empty reference.
     */
    val transactionRef: String
        get() = result?.sendOtpResponse?.transRef ?: ""


    override suspend fun createSendOtpRequest(): Flow<NetworkResult<*>> {
        return when (otpType) {
            OtpType.Phone -> {
                // Plate details send the traffic file number with plate number, code, category and
                // birth date; license details send it with license number and issue date.
                val networkResultFlow = when (featureOtp) {
                    FeatureOtp.LinkTrafficFileOtp.LINK_TFN_BY_PLATE_DETAILS -> repository.linkByPlateDetailsWithOtp(
                        LinkByPlateDetailsRequest(
                            trafficFileNumber = tfn,
                            plateNumber = plateNumber,
                            plateCode = plateCode,
                            plateCategory = plateCategory,
                            birthDate = birthDate
                        )
                    )
                    FeatureOtp.LinkTrafficFileOtp.LINK_TFN_BY_LICENSE_DETAILS -> repository.linkByLicenseDetailsWithOtp(
                        LinkByLicenseDetailsRequest(
                            trafficFileNumber = tfn,
                            licenseNumber = licenseNumber,
                            licenseIssueDate = licenseIssueDate
                        )
                    )
                }
                // This runs per emitted item only while the returned flow is collected; a Success
                // overwrites result, and every item, success or not, is passed on unchanged.
                networkResultFlow.map { networkResult ->
                    if (networkResult is NetworkResult.Success) {
                        result = networkResult.data
                    }
                    networkResult
                }
            }
            else -> throw UnsupportedOperationException("Invalid type - Not yet implemented")
        }
    }

    override suspend fun createVerifyOtpRequest(verificationCode: String): Flow<NetworkResult<OtpValidationResult>> {
        val resultRequest = when (otpType) {
            // Phone verification sends a null email; the Email branch below sends the stored email
            // instead.
            OtpType.Phone -> repository.verifyMobileOtp(
                OTPValidatorRequest(
                    email = null,
                    username = userName,
                    transRef = transactionRef,
                    otp = verificationCode
                )
            )
            OtpType.Email -> repository.verifyEmailOTP(
                OTPValidatorRequest(
                    email = email,
                    username = userName,
                    transRef = transactionRef,
                    otp = verificationCode
                )
            )
        }
        // A general success becomes an OtpValidationResult carrying transactionRef as read at
        // collection time; any other reply becomes a generic error result.
        return resultRequest.map { networkResult ->
            if (networkResult.isGeneralSuccess()) {
                OtpValidationResult(transactionRef).toSuccessResult()
            } else {
                networkResult.toGenericErrorResult()
            }
        }
    }

    override suspend fun createChangeMobileNumberRequest(): Flow<NetworkResult<*>> {
        TODO("Not yet implemented")
    }
}
