/*
 * Immutable screen state for entering and checking a dispute one-time code, which also carries the
 * dispute bundle being confirmed.
 */
package com.cysaria.services.salik.otp

import androidx.compose.ui.graphics.Color
import com.cysaria.common.ui.theme.color_D3D4D4
import com.cysaria.services.salik.summary.DisputeSummaryBundle

/**
 * Defaults give an idle screen: empty code and messages, no error sheet, no bundle, and isPhoneOtp
 * false though it may be null.
 */
data class VerifyDisputeOtpState(
    val isPhoneOtp: Boolean? = false,
    val otpValue: String = "",
    val otpBorder: Color = color_D3D4D4,
    val otpErrorMessage: String = "",
    val isLoading: Boolean = false,
    val bundle: DisputeSummaryBundle? = null,
    val errorMessage: String = "",
    val isDisplayErrorSheet: Boolean = false
)
