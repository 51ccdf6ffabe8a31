/*
 * Records which sheet to display, then suspends while the modal bottom sheet opens.
 */
package com.cysaria.services.fines.summary

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState

private suspend fun showBottomSheet(
    bottomSheet: FineSummaryBottomSheet,
    bottomSheetState: ModalBottomSheetState,
    currentBottomSheet: MutableState<FineSummaryBottomSheet>
) {
    // This is set before show() so the stored sheet already matches while the sheet animates open.
    currentBottomSheet.value = bottomSheet
    bottomSheetState.show()
}
