/*
 * Points the shared bottom sheet at a new content type, then opens it.
 */
package com.cysaria.services.salik.filter

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager

suspend fun showFilterOptionSheet(
    sheet: FilterOptionBottomSheet,
    focusManager: FocusManager,
    modalBottomSheetState: ModalBottomSheetState,
    currentBottomSheet: MutableState<FilterOptionBottomSheet>
) {
    // Set before showing, so the sheet opens with the new content.
    currentBottomSheet.value = sheet
    // Drops focus from any input field before the sheet opens.
    focusManager.clearFocus()
    modalBottomSheetState.show()
}
