/*
 * Has the same effect as SetOtpCodeOnChange: it clears the error and stores the typed code in the
 * builder.
 */
package com.cysaria.verification

class SetOtpCodeOnChangeAlt(private val value: String) : (ForgotModuleOtpVerificationState.Builder) -> Unit {
    override fun invoke(builder: ForgotModuleOtpVerificationState.Builder) {
        builder.apply {
            errorOtpMessage = null
            otpCode = value
        }
    }
}
