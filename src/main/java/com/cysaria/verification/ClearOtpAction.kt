/*
 * Builder mutation that resets the OTP input: it empties the code, clears its error and restores
 * the default border colour.
 */
package com.cysaria.verification

import com.cysaria.common.ui.theme.Color_D3D4D4

object ClearOtpAction : (ForgotModuleOtpVerificationState.Builder) -> Unit {
    override fun invoke(builder: ForgotModuleOtpVerificationState.Builder) {
        builder.apply {
            otpCode = ""
            errorOtpMessage = null
            borderOtp = Color_D3D4D4
        }
    }
}
