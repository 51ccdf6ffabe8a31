/*
 * Builder action that stores the OTP string given at construction in the builder's otpCode.
 */
package com.cysaria.verification

class ValidateOtpStateBlock(private val value: String) : (ForgotModuleOtpVerificationState.Builder) -> Unit {

    override fun invoke(state: ForgotModuleOtpVerificationState.Builder) {
        state.otpCode = value
    }
}
