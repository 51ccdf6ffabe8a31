/*
 * Clears the entered OTP code and error text, restores the color_D3D4D4 border and turns the
 * loader on.
 */
package com.cysaria.vldl.common.identityverification

import com.cysaria.common.ui.theme.color_D3D4D4

internal object ResendOtpUpdate : (IdentityVerificationsState.Builder) -> Unit {
    override fun invoke(builder: IdentityVerificationsState.Builder) {
        builder.otpCode = ""
        builder.errorOtpMessage = ""
        builder.borderOtp = color_D3D4D4
        builder.showOtpLoader = true
    }
}
