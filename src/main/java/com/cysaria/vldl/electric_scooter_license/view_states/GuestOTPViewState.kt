/*
 * Carries OTP entry state: the typed code, the field border color, an error message with its
 * visibility flag, and sent/resend flags, alongside loader and error-sheet fields.
 */
package com.cysaria.vldl.electric_scooter_license.view_states

import androidx.compose.ui.graphics.Color
import com.cysaria.common.ui.theme.color_D3D4D4

/**
 * Every field is a var with a default, so a new instance is the empty initial state; the border
 * starts as color_D3D4D4.
 */
data class GuestOTPViewState(
    var loader: Boolean = false,
    var errorMsg: String = "",
    var isRemoteErrorSheetVisible: Boolean? = null,
    var otpCode: String = "",
    var borderOtp: Color = color_D3D4D4,
    var showOtpErrorMessage: Boolean = false,
    var errorOtpMessage: String = "",
    var isOTPsent: Boolean = false,
    var isResendEnabled: Boolean = false
)
