/*
 * Dismisses the OTP bottom sheet by clearing its visibility flag.
 */
package com.cysaria.vldl.drivinglicense

object EventsHideOtpSheet : (RenewReplaceDriverState.Builder) -> Unit {
    override fun invoke(builder: RenewReplaceDriverState.Builder) {
        builder.showOtpSheet = false
    }
}
