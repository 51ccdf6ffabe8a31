package com.cysaria.services.salik.violations

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager

// Switches the bottom sheet content, drops focus and then reveals the sheet.
private suspend fun showSheet(
    it: TollViolationDisputeSheets,
    focusManager: FocusManager,
    modalBottomSheetState: ModalBottomSheetState,
    currentBottomSheet: MutableState<TollViolationDisputeSheets>
) {
    // The sheet content is set first so the sheet opens already showing the requested sheet.
    currentBottomSheet.value = it
    // Clearing focus before showing hides the keyboard so it does not cover the sheet.
    focusManager.clearFocus()
    modalBottomSheetState.show()
}
