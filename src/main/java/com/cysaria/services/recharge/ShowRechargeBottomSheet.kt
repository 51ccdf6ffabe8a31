/*
 * Opens the recharge bottom sheet for a given screen: it records that screen as current, clears
 * focus, then suspends while the sheet is shown.
 */
package com.cysaria.services.recharge

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager

import com.cysaria.common.bottomsheet.CommonBottomSheetScreen

@OptIn(ExperimentalMaterialApi::class)
 internal suspend fun showRechargeBottomSheet(
    screen : CommonBottomSheetScreen,
    focusManager: FocusManager,
    rechargeBottomSheetState: ModalBottomSheetState,
    currentBottomSheet: MutableState<CommonBottomSheetScreen?>
) {

        currentBottomSheet.value = screen
        focusManager.clearFocus()
        // Suspending call, so callers need a coroutine; the screen is already recorded even if
        // this is cancelled.
        rechargeBottomSheetState.show()
}
