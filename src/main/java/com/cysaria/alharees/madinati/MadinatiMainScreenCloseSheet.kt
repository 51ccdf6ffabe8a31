/*
 * Clears the selected bottom-sheet screen first, then suspends while the modal sheet runs its hide
 * animation.
 */
package com.cysaria.alharees.madinati

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState

suspend fun MadinatiMainScreenCloseSheet(
    bottomSheetState: ModalBottomSheetState,
    currentBottomSheet: MutableState<MadinaTiMainScreenBottomSheetScreen?>
) {
    currentBottomSheet.value = null
    bottomSheetState.hide()
}
