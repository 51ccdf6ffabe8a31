/*
 * Dismisses the OTP verification sheet without changing the loader or other sheets.
 */
package com.cysaria.vldl.drivinglicense

object EventsHideOtpVerificationSheet : (RenewReplaceDriverState.Builder) -> Unit {
    override fun invoke(builder: RenewReplaceDriverState.Builder) {
        builder.showOtpVerificationSheet = false
    }
}
