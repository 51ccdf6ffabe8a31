/*
 * Marks the phone OTP invalid and blanks its error message on a state builder.
 */
package com.cysaria.createAccount

internal object PhoneOtpErrorReset : (CreateAccountState.Builder) -> Unit {
    override fun invoke(builder: CreateAccountState.Builder) {
        builder.isValidPhoneOtp = false
        builder.errorPhoneOtpMessage = ""
    }
}
