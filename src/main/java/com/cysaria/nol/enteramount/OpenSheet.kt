/*
 * Shows the modal bottom sheet for a screen after marking that screen current and clearing focus.
 */
package com.cysaria.nol.enteramount

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import com.cysaria.common.bottomsheet.CommonBottomSheetScreen

suspend fun openSheet(
    screen: CommonBottomSheetScreen,
    focusManager: FocusManager,
    bottomSheetState: ModalBottomSheetState,
    currentBottomSheet: MutableState<CommonBottomSheetScreen>
) {
    currentBottomSheet.value = screen
    // Focus is cleared before show() suspends, so no field stays focused while the sheet opens.
    focusManager.clearFocus()
    bottomSheetState.show()
}
