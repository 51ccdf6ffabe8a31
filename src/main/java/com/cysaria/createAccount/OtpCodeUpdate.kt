package com.cysaria.createAccount

/**
 * Stores an entered OTP code and clears any earlier error, marking the code valid until
 * OtpErrorUpdate sets it back.
 */
internal class OtpCodeUpdate(private val otp: String) : (CreateAccountState.Builder) -> Unit {
    override fun invoke(it: CreateAccountState.Builder) {
        it.otpCode = otp
        it.errorOtpEmailMessage = ""
        it.isValidSecretCode = true
    }
}
