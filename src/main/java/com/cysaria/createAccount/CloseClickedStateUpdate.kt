/*
 * Clears the typed OTP code and both OTP error messages, and sets the OTP border back to
 * color_D3D4D4.
 */
package com.cysaria.createAccount

import com.cysaria.common.ui.theme.color_D3D4D4

internal object CloseClickedStateUpdate : (CreateAccountState.Builder) -> Unit {
    override fun invoke(builder: CreateAccountState.Builder) {
        builder.otpCode = ""
        builder.errorPhoneOtpMessage = ""
        builder.errorOtpEmailMessage = ""
        builder.borderOtp = color_D3D4D4
    }
}
