/*
 * Holds one immutable snapshot of OTP verification screen state; since every field is a val,
 * updates need a copy, and the defaults give the idle state with an empty code.
 */
package com.cysaria.common.otpverification

import androidx.compose.ui.graphics.Color
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.ui.theme.color_A9AAAC

data class GenericOtpVerificationUiState(
    val isLoading: Boolean = false,
    val errorEntity: ErrorEntity? = null,
    val isShowOTPErrorMessage: Boolean = false,
    val isEmail: Boolean = false,
    val emailOrPhonePayload: String? = null,
    val isOtpReSend: Boolean = false,
    val filledOtpCode: String = "",
    val otpBorder: Color = color_A9AAAC,
    val transactionRef: String? = null,
    val isVerificationComplete: Boolean = false
)
