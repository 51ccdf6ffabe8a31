/*
 * Returns the OTP sheet to an idle state: fields enabled, loader hidden, code and error text
 * emptied, error hidden, and the OTP border set to color_D3D4D4.
 */
package com.cysaria.vldl.common.identityverification

import com.cysaria.common.ui.theme.color_D3D4D4

internal object OtpSheetStateResetUpdate : (IdentityVerificationsState.Builder) -> Unit {
    override fun invoke(builder: IdentityVerificationsState.Builder) {
        builder.isFieldsEnabled = true
        builder.showOtpLoader = false
        builder.otpCode = ""
        builder.otpCode = ""
        builder.errorOtpMessage = ""
        builder.showOtpErrorMessage = false
        builder.borderOtp = color_D3D4D4
    }
}
