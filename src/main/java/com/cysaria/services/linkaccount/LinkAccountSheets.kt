/*
 * Suspending helpers that show or hide the modal bottom sheet, so callers must invoke them from a
 * coroutine.
 */
package com.cysaria.services.linkaccount

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager

import com.cysaria.common.bottomsheet.CommonBottomSheetScreen

internal suspend fun openLinkAccountSheet(
    screen: CommonBottomSheetScreen,
    focusManager: FocusManager,
    bottomSheetState: ModalBottomSheetState,
    currentBottomSheet: MutableState<CommonBottomSheetScreen>,
) {
    // Set the sheet content before showing, so the sheet opens on the chosen screen.
    currentBottomSheet.value = screen
    // Clear focus so no text field stays focused behind the sheet.
    focusManager.clearFocus()
    bottomSheetState.show()
}

internal suspend fun hideLinkAccountSheet(
    bottomSheetState: ModalBottomSheetState,
) {
    bottomSheetState.hide()
}
