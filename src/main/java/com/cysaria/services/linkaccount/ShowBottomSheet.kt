/*
 * Records which confirmation sheet is current, clears focus, then suspends while the modal sheet
 * animates open.
 */
package com.cysaria.services.linkaccount

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager

internal suspend fun showBottomSheet(
    confirmation: BottomSheetConfirmation,
    focusManager: FocusManager,
    modalSheetState: ModalBottomSheetState,
    currentBottomSheet: MutableState<BottomSheetConfirmation?>
) {
    // Stored before show, so anything reading this state already has the new confirmation as the
    // sheet opens.
    currentBottomSheet.value = confirmation
    focusManager.clearFocus()
    modalSheetState.show()
}
