/*
 * Callback that opens the status filter sheet for the Dispute tab through the supplied openSheet
 * function.
 */
package com.cysaria.services.salik.violations

class TollViolationDisputeTabFilterHandler(
    private val openSheet: (TollViolationDisputeSheets) -> Unit
) : () -> Unit {
    override fun invoke() =
        openSheet(TollViolationDisputeSheets.FilterStatusSheet(ViolationDisputeTabs.Dispute))
}
