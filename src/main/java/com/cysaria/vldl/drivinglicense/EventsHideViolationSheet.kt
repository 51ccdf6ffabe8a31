/*
 * Clears the violation sheet flag, with the same effect as CommonEventsHideViolationSheet.
 */
package com.cysaria.vldl.drivinglicense

object EventsHideViolationSheet : (RenewReplaceDriverState.Builder) -> Unit {
    override fun invoke(builder: RenewReplaceDriverState.Builder) {
        builder.showViolationSheet = false
    }
}
