/*
 * Callback that passes an empty string to the view model's onDisputeChange and then opens the
 * DisplaySearchByDisputeNumber sheet through openSheet, in that order.
 */
package com.cysaria.services.salik.violations

class TollViolationDisputeNumberSearchHandler(
    private val viewModel: TollViolationDisputeVM,
    private val openSheet: (TollViolationDisputeSheets) -> Unit
) :
    () -> Unit {
    override fun invoke() {
        viewModel.onDisputeChange("")
        openSheet(TollViolationDisputeSheets.DisplaySearchByDisputeNumber)
    }
}
