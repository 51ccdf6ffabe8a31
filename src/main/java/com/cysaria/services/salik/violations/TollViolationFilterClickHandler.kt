/*
 * Filter button handler that either opens a status filter sheet or navigates to a separate filter
 * screen, depending on the current screen state.
 */
package com.cysaria.services.salik.violations

import androidx.compose.runtime.State

class TollViolationFilterClickHandler(
    private val openSheet: (TollViolationDisputeSheets) -> Unit,
    private val viewModel: TollViolationDisputeVM,
    private val state: State<TollViolationDisputeState>
) :
    () -> Unit {
    override fun invoke() {
        // The state is read when the tap happens, so the current isFollowGuestFlow decides: true
        // opens the Violations status sheet, and false navigates to the filter screen.
        if (state.value.isFollowGuestFlow) {
            openSheet(TollViolationDisputeSheets.FilterStatusSheet(ViolationDisputeTabs.Violations))
        } else {
            viewModel.navigateToFilterScreen()
        }
    }
}
