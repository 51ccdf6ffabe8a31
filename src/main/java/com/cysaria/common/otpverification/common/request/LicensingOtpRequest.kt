/*
 * Builds the OTP network calls for licensing features: sending a code, checking a code the user
 * typed, and submitting a new mobile number. The OtpType and FeatureOtp.LicensingOtp given at
 * construction pick the repository method for every call. Only OtpType.Phone is handled, and each
 * path reads its inputs from the shared OtpApiData. Verification results are mapped into
 * NetworkResult<OtpValidationResult>, so callers see one result type whichever backend endpoint
 * answered.
 */
package com.cysaria.common.otpverification.common.request

import com.cysaria.common.dao.otp.LicensingChangePhoneNumberRequest
import com.cysaria.common.dao.otp.OnBoardingSendMobileOtpRequest
import com.cysaria.common.dao.otp.OnBoardingVerifyMobileOtpRequest
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.isGeneralSuccess
import com.cysaria.common.network.toGenericErrorResult
import com.cysaria.common.network.toSuccessResult
import com.cysaria.common.otpverification.common.FeatureOtp
import com.cysaria.common.otpverification.common.OtpApiData
import com.cysaria.common.otpverification.common.OtpType
import com.cysaria.common.otpverification.common.OtpValidationResult
import com.cysaria.common.repository.OtpRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * otpType and featureOtp never change after construction, so one instance always takes the same
 * branch in each method.
 */
class LicensingOtpRequest(
    private val repository: OtpRepository,
    private val otpType: OtpType,
    private val otpApiData: OtpApiData,
    private val featureOtp: FeatureOtp.LicensingOtp
) : OtpRequest {

    /**
     * Both values are read from otpApiData on first use and then kept for this object's lifetime.
     * Only the LICENSING_OTP_COMMON branches use them, so the onboarding paths never read these
     * fields.
     */
    private val licencingAuthType by lazy { otpApiData.licensingAuthType }
    private val licencingAuthPayload by lazy { otpApiData.licensingAuthJsonPayload }

    /**
     * A type other than Phone throws as soon as the suspend call runs, before any Flow is
     * returned. A null mobileNumber is sent as an empty string.
     */
    override suspend fun createSendOtpRequest(): Flow<NetworkResult<Any>> {
        return when (otpType) {
            OtpType.Phone -> {
                when (featureOtp) {
                    FeatureOtp.LicensingOtp.LICENSING_OTP_COMMON -> {
                        repository.licensingCommonSendOtp(
                            licencingAuthType = licencingAuthType,
                            licencingAuthPayload = licencingAuthPayload
                        )
                    }

                    FeatureOtp.LicensingOtp.ONBOARDING_VERIFY_MOBILE_OTP -> {
                        repository.onBoardingSendMobileOtp(
                            OnBoardingSendMobileOtpRequest(mobileNo = otpApiData.mobileNumber.orEmpty())
                        )
                    }
                }
            }

            else -> throw IllegalAccessError("Not implemented yet")
        }
    }

    /**
     * verificationCode is passed through unchanged. Each emitted repository result is converted,
     * so the returned Flow emits once per upstream emission.
     */
    override suspend fun createVerifyOtpRequest(verificationCode: String): Flow<NetworkResult<OtpValidationResult>> {
        return when (otpType) {
            OtpType.Phone -> {
                when (featureOtp) {
                    FeatureOtp.LicensingOtp.LICENSING_OTP_COMMON -> {
                        repository.licensingCommonVerifyOtp(
                            licencingAuthType = licencingAuthType,
                            licencingAuthPayload = licencingAuthPayload,
                            verificationCode = verificationCode
                        ).map {
                            // On success the response body is dropped and an empty
                            // OtpValidationResult is emitted. Any other result is turned into a
                            // generic error by toGenericErrorResult.
                            when {
                                it.isGeneralSuccess() -> {
                                    OtpValidationResult().toSuccessResult()
                                }

                                else -> {
                                    it.toGenericErrorResult()
                                }
                            }

                        }
                    }

                    FeatureOtp.LicensingOtp.ONBOARDING_VERIFY_MOBILE_OTP -> {
                        repository.onBoardingVerifyMobileOtp(
                            OnBoardingVerifyMobileOtpRequest(
                                trpHistoryId = otpApiData.trpHistoryId,
                                mobile = otpApiData.mobileNumber.orEmpty(),
                                otpToken = verificationCode
                            )
                        ).map {
                            // On success the response's dataModel is carried as checkUserResponse.
                            // The as? cast yields null if isGeneralSuccess holds for a result that
                            // is not NetworkResult.Success.
                            if (it.isGeneralSuccess()) OtpValidationResult(checkUserResponse = (it as? NetworkResult.Success)?.dataModel).toSuccessResult() else it.toGenericErrorResult()
                        }
                    }
                }
            }

            else -> throw IllegalAccessError("Not implemented yet")
        }
    }

    /**
     * unifiedId identifies the account, and mobileNumber is sent as the new number. Either field,
     * if null, is sent as an empty string.
     */
    override suspend fun createChangeMobileNumberRequest(): Flow<NetworkResult<Any>> {
        return when (otpType) {
            OtpType.Phone -> {
                when (featureOtp) {
                    FeatureOtp.LicensingOtp.LICENSING_OTP_COMMON -> {
                        repository.createLicensingCommonChangePhoneNumberRequest(
                            LicensingChangePhoneNumberRequest(
                                unifiedId = otpApiData.unifiedId.orEmpty(),
                                newMobile = otpApiData.mobileNumber.orEmpty()
                            )
                        )
                    }

                    // The onboarding mobile is changed on its own screen (ChangeMobileScreen), never from the OTP screen.
                    FeatureOtp.LicensingOtp.ONBOARDING_VERIFY_MOBILE_OTP -> throw IllegalAccessError("Not implemented yet")
                }
            }

            else -> throw IllegalAccessError("Not implemented yet")
        }
    }
}
