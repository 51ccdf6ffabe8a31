/*
 * Has the same effect as ShowLoading: it turns loading on in the builder.
 */
package com.cysaria.verification

object ShowLoadingAlt : (ForgotModuleOtpVerificationState.Builder) -> Unit {
    override fun invoke(builder: ForgotModuleOtpVerificationState.Builder) {
        builder.loading = true
    }
}
