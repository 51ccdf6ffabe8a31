package com.cysaria.common.otpverification.common

import java.io.Serializable

/**
 * All fields are nullable and default to null, so a partial result can be built.
 */
data class OtpValidationResult(
    val transactionRef: String? = null,
    val otpCode: String? = null,
    val otpGuid: String? = null
) : Serializable
