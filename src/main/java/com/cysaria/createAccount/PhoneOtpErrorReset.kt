package com.cysaria.createAccount

/**
 * Clears the phone OTP error and marks the code invalid, so the next entry starts unverified.
 */
internal object PhoneOtpErrorReset : (CreateAccountState.Builder) -> Unit {
    override fun invoke(p1: CreateAccountState.Builder) {
        p1.isValidPhoneOtp = false
        p1.errorPhoneOtpMessage = ""
    }
}
