/*
 * Opens the modal bottom sheet on the given screen, setting the shared screen state before showing
 * so the sheet has that content once it opens.
 */
package com.cysaria.services.recharge_another_account

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import com.cysaria.common.bottomsheet.CommonBottomSheetScreen

internal suspend fun showRechargeSheet(screen: CommonBottomSheetScreen, focusManager: FocusManager, rechargeBottomSheetState: ModalBottomSheetState, currentBottomSheet: MutableState<CommonBottomSheetScreen>) {
    currentBottomSheet.value = screen
    focusManager.clearFocus()
    // Suspends until the show animation finishes, so callers must run this inside a coroutine.
    rechargeBottomSheetState.show()
}
