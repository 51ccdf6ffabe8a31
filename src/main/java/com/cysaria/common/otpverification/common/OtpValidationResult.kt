package com.cysaria.common.otpverification.common

import com.cysaria.common.dao.vldl.onboarding.CheckUserResponse
import java.io.Serializable

/**
 * All fields are nullable and default to null, so a partial result can be built.
 */
data class OtpValidationResult(
    val transactionRef: String? = null,
    val otpCode: String? = null,
    val otpGuid: String? = null,
    /** The onboarding profile that the onboarding verify/otp reply gives (Parcelable, so not serialized). */
    @Transient val checkUserResponse: CheckUserResponse? = null
) : Serializable
