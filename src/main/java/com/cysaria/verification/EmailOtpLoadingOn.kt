/*
 * Sets only the loading flag on the verification state builder; nothing else.
 */
package com.cysaria.verification

internal object EmailOtpLoadingOn : Function1<ForgotModuleOtpVerificationState.Builder, Unit> {
    override fun invoke(builder: ForgotModuleOtpVerificationState.Builder) {
        builder.loading = true
    }
}
