/*
 * Builder mutation that clears only the OTP error message and leaves every other field as it was.
 */
package com.cysaria.verification

object ClearErrorMessage : (ForgotModuleOtpVerificationState.Builder) -> Unit {
    override fun invoke(builder: ForgotModuleOtpVerificationState.Builder) {
        builder.errorOtpMessage = null
    }
}
