/*
 * Builder mutation for OTP input changes: it stores the new code and clears any earlier error
 * message.
 */
package com.cysaria.verification

class SetOtpCodeOnChange(private val value: String) : (ForgotModuleOtpVerificationState.Builder) -> Unit {
    override fun invoke(builder: ForgotModuleOtpVerificationState.Builder) {
        builder.apply {
            errorOtpMessage = null
            otpCode = value
        }
    }
}
