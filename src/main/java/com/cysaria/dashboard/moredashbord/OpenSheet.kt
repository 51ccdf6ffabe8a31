/*
 * Records the chosen sheet, clears focus, then suspends while the bottom sheet state animates to
 * shown.
 */
package com.cysaria.dashboard.moredashbord

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager

private suspend fun openSheet(
    sheet: MoreDashboardBottomSheet,
    focusManager: FocusManager,
    bottomSheetState: ModalBottomSheetState,
    currentBottomSheet: MutableState<MoreDashboardBottomSheet?>
) {
    // This is set before show() so the sheet has its content when it appears.
    currentBottomSheet.value = sheet
    focusManager.clearFocus()
    bottomSheetState.show()
}
