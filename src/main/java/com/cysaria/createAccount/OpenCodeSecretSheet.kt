/*
 * Opens the code-secret bottom sheet by choosing its screen, clearing keyboard focus, then
 * suspending while the sheet animates open.
 */
package com.cysaria.createAccount

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import com.cysaria.common.bottomsheet.CommonBottomSheetScreen

internal suspend fun openCodeSecretSheet(
    screen: CommonBottomSheetScreen,
    focusManager: FocusManager,
    codeSecretBottomSheetState: ModalBottomSheetState,
    currentBottomSheet: MutableState<CommonBottomSheetScreen>,
) {
    // The screen is set before show() so the sheet already holds the chosen content when it
    // appears.
    currentBottomSheet.value = screen
    focusManager.clearFocus()
    codeSecretBottomSheetState.show()
}
