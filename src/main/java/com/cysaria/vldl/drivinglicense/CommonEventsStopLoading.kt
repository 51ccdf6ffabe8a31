/*
 * Turns the loader off; all other state fields keep their values.
 */
package com.cysaria.vldl.drivinglicense

object CommonEventsStopLoading : (RenewReplaceDriverState.Builder) -> Unit {
    override fun invoke(builder: RenewReplaceDriverState.Builder) {
        builder.loader = false
    }
}
