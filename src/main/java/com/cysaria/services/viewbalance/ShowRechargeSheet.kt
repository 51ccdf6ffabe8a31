/*
 * Opens the recharge bottom sheet showing the given screen, suspending until show() completes.
 */
package com.cysaria.services.viewbalance

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager

import com.cysaria.common.bottomsheet.CommonBottomSheetScreen

private suspend fun showRechargeSheet(
    commonBottomSheetScreen: CommonBottomSheetScreen,
    focusManager: FocusManager,
    rechargeBottomSheetState: ModalBottomSheetState,
    currentBottomSheet: MutableState<CommonBottomSheetScreen>
) {
    // Set before showing, so the sheet never opens with the previous screen's content.
    currentBottomSheet.value = commonBottomSheetScreen
    // Clearing focus first can dismiss a keyboard that would cover the sheet.
    focusManager.clearFocus()
    rechargeBottomSheetState.show()
}
