/*
 * Records the chosen bottom-sheet screen before suspending on the show animation, so the sheet
 * opens with that content already set.
 */
package com.cysaria.alharees.madinati

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState

suspend fun MadinatiMainScreenOpenSheet(
    screen: MadinaTiMainScreenBottomSheetScreen,
    bottomSheetState: ModalBottomSheetState,
    currentBottomSheet: MutableState<MadinaTiMainScreenBottomSheetScreen?>
) {
    currentBottomSheet.value = screen
    bottomSheetState.show()
}
