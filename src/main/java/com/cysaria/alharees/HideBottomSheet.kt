/*
 * Closes the modal bottom sheet, clearing the recorded sheet screen before the hide animation is
 * awaited.
 */
package com.cysaria.alharees

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState

class HideBottomSheet(
    val bottomSheetState: ModalBottomSheetState,
    val currentBottomSheetDelegate: MutableState<AlHareesBottomSheetScreen?>,
) {

    suspend fun hide() {
        currentBottomSheetDelegate.value = null
        bottomSheetState.hide()
    }
}
