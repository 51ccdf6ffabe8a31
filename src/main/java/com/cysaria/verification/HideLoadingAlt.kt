/*
 * Has the same effect as HideLoading: it turns loading off in the builder.
 */
package com.cysaria.verification

object HideLoadingAlt : (ForgotModuleOtpVerificationState.Builder) -> Unit {
    override fun invoke(builder: ForgotModuleOtpVerificationState.Builder) {
        builder.loading = false
    }
}
