/*
 * Builder step for an error with no message: blank OTP error text, remote error sheet shown, error
 * set, loading off.
 */
package com.cysaria.verification

internal object ParseErrorDefaultStateUpdate : Function1<ForgotModuleOtpVerificationState.Builder, Unit> {
    override fun invoke(builder: ForgotModuleOtpVerificationState.Builder) {
        builder.errorOtpMessage = ""
        builder.isRemoteErrorSheetVisible = true
        builder.isError = true
        builder.loading = false
    }
}
