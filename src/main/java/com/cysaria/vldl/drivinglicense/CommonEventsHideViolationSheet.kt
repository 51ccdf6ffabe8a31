/*
 * Hides the violation bottom sheet and leaves the rest of the state untouched.
 */
package com.cysaria.vldl.drivinglicense

object CommonEventsHideViolationSheet : (RenewReplaceDriverState.Builder) -> Unit {
    override fun invoke(builder: RenewReplaceDriverState.Builder) {
        builder.showViolationSheet = false
    }
}
