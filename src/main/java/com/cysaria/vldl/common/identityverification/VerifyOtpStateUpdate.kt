/*
 * Builder step applied on each OTP input change. It stores the code and clears any shown error.
 * Once the code has six characters, it turns on the loader and sends the code for verification.
 */
package com.cysaria.vldl.common.identityverification

internal class VerifyOtpStateUpdate(
    private val value : String,
    private val viewModel : IdentityVerificationsViewModel
) : (IdentityVerificationsState.Builder) -> Unit {
    override fun invoke(builder : IdentityVerificationsState.Builder) {
        builder.otpCode = value
        builder.errorOtpMessage = ""
        builder.showOtpErrorMessage = false
        // A complete six-digit code is sent for verification right away
        if (value.length == 6) {
            builder.showOtpLoader = true
            viewModel.sendOtpVerification(value)
        }

    }
}
