package com.cysaria.services.recharge_another_account

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.ui.focus.FocusManager
import com.cysaria.common.bottomsheet.CommonBottomSheetScreen

/**
 * Hands the chosen screen to the caller (which draws it in the sheet), clears focus so no field
 * keeps the keyboard over the sheet, then suspends until the show animation ends.
 */
@OptIn(ExperimentalMaterialApi::class)
internal suspend fun showSheetBlock(
    screen: CommonBottomSheetScreen,
    focusManager: FocusManager,
    sheetState: ModalBottomSheetState,
    onScreen: (CommonBottomSheetScreen) -> Unit
) {
    onScreen(screen)
    focusManager.clearFocus()
    sheetState.show()
}

/** Suspends until the sheet's hide animation ends. */
@OptIn(ExperimentalMaterialApi::class)
internal suspend fun hideSheetBlock(sheetState: ModalBottomSheetState) {
    sheetState.hide()
}
