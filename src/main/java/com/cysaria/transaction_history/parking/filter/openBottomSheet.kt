/*
 * Switches the bottom sheet content to the given screen, clears keyboard focus, then suspends
 * while the modal sheet is shown.
 */
package com.cysaria.transaction_history.parking.filter

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager

import com.cysaria.common.bottomsheet.CommonBottomSheetScreen

private suspend fun openBottomSheet(
    screen: CommonBottomSheetScreen,
    focusManager: FocusManager,
    bottomSheetState: ModalBottomSheetState,
    currentBottomSheet: MutableState<CommonBottomSheetScreen>
) {
    // Content is set before show() so the sheet opens on the new screen rather than the previous
    // one.
    currentBottomSheet.value = screen
    focusManager.clearFocus()
    bottomSheetState.show()
}
