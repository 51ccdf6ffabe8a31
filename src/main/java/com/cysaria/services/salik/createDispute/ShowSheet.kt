/*
 * Opens a customer-details bottom sheet: it records which sheet to show, clears focus, then
 * suspends while the sheet opens.
 */
package com.cysaria.services.salik.createDispute

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager

internal suspend fun showSheet(
    sheet: CustomerDetailsSheets,
    focusManager: FocusManager,
    modalBottomSheetState: ModalBottomSheetState,
    currentBottomSheet: MutableState<CustomerDetailsSheets>
) {
    // This is set before show() so the sheet opens with the requested content.
    currentBottomSheet.value = sheet
    focusManager.clearFocus()
    modalBottomSheetState.show()
}
