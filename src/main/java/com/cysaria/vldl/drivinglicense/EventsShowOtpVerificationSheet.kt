/*
 * Replaces the OTP sheet with the OTP verification sheet and stops the loader, all in one state
 * update.
 */
package com.cysaria.vldl.drivinglicense

object EventsShowOtpVerificationSheet : (RenewReplaceDriverState.Builder) -> Unit {
    override fun invoke(builder: RenewReplaceDriverState.Builder) {
        builder.loader = false
        builder.showOtpSheet = false
        builder.showOtpVerificationSheet = true
    }
}
