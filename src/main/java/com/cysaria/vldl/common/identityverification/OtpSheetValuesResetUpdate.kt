/*
 * Clears the phone-number step of the OTP flow: the number is emptied, its error is hidden, its
 * border goes back to color_CACBCB and verification is disabled.
 */
package com.cysaria.vldl.common.identityverification

import com.cysaria.common.ui.theme.color_CACBCB

internal object OtpSheetValuesResetUpdate : (IdentityVerificationsState.Builder) -> Unit {
    override fun invoke(builder: IdentityVerificationsState.Builder) {
        builder.otpPhoneNumber = ""
        builder.showOtpPhoneNumberError = false
        builder.otpPhoneNumberBorder = color_CACBCB
        builder.isVerifyOtpNumberEnabled = false
    }
}
