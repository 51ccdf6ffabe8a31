/*
 * Same effect as EventsStopLoading: only the loader flag is turned off.
 */
package com.cysaria.vldl.drivinglicense

object EventsStopLoadingAgain : (RenewReplaceDriverState.Builder) -> Unit {
    override fun invoke(builder: RenewReplaceDriverState.Builder) {
        builder.loader = false
    }
}
