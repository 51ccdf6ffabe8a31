/*
 * OTP field change callback that passes the entered value to validateOtp and ignores the
 * completion flag.
 */
package com.cysaria.verification

internal class OtpInputChangeHandler(
    private val viewModel: ForgotModuleOtpVerificationViewModel,
) : (String, Boolean) -> Unit {
    override fun invoke(value: String, complete: Boolean) {
    viewModel.validateOtp(value)
}
}
