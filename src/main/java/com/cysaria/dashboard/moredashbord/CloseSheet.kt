/*
 * Hides the bottom sheet, suspending until it is hidden, and only then clears the current sheet,
 * so its content stays during the slide.
 */
package com.cysaria.dashboard.moredashbord

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState

private suspend fun closeSheet(
    bottomSheetState: ModalBottomSheetState,
    currentBottomSheet: MutableState<MoreDashboardBottomSheet?>
) {
    bottomSheetState.hide()
    currentBottomSheet.value = null
}
