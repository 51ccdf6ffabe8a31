/*
 * Resets the OTP sheet's inputs on hide: clears the code and error message, hides the error and
 * restores the neutral border.
 */
package com.cysaria.vldl.common.identityverification

import com.cysaria.common.ui.theme.color_D3D4D4

internal object HideOtpVerificationSheetAction : (IdentityVerificationsState.Builder) -> Unit {
    override fun invoke(state: IdentityVerificationsState.Builder) {
        with(state) {
            otpCode = ""
            errorOtpMessage = ""
            showOtpErrorMessage = false
            borderOtp = color_D3D4D4
        }
    }
}
