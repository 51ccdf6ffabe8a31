/*
 * Closes the violation sheet and turns the loader on, both in one state update.
 */
package com.cysaria.vldl.drivinglicense

object CommonEventsStartLoading : (RenewReplaceDriverState.Builder) -> Unit {
    override fun invoke(builder: RenewReplaceDriverState.Builder) {
        builder.showViolationSheet = false
        builder.loader = true
    }
}
