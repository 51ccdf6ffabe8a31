/*
 * Builder mutation that sets loading to false and changes nothing else.
 */
package com.cysaria.verification

object HideLoading : (ForgotModuleOtpVerificationState.Builder) -> Unit {
    override fun invoke(builder: ForgotModuleOtpVerificationState.Builder) {
        builder.loading = false
    }
}
