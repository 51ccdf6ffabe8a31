/*
 * Builder mutation that sets loading to true and changes nothing else.
 */
package com.cysaria.verification

object ShowLoading : (ForgotModuleOtpVerificationState.Builder) -> Unit {
    override fun invoke(builder: ForgotModuleOtpVerificationState.Builder) {
        builder.loading = true
    }
}
