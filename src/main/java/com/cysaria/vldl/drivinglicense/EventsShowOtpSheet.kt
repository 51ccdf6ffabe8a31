/*
 * Stops the loader and opens the OTP sheet in one state update.
 */
package com.cysaria.vldl.drivinglicense

object EventsShowOtpSheet : (RenewReplaceDriverState.Builder) -> Unit {
    override fun invoke(builder: RenewReplaceDriverState.Builder) {
        builder.loader = false
        builder.showOtpSheet = true
    }
}
