/*
 * Opens the modal bottom sheet for one screen, recording that screen in the shared delegate before
 * awaiting the show animation.
 */
package com.cysaria.alharees

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState

class ShowBottomSheet(
    val screen: AlHareesBottomSheetScreen,
    val bottomSheetState: ModalBottomSheetState,
    val currentBottomSheetDelegate: MutableState<AlHareesBottomSheetScreen?>,
) {

    /**
     * Suspends, so callers must run it inside a coroutine.
     */
    suspend fun show() {
        currentBottomSheetDelegate.value = screen
        bottomSheetState.show()
    }
}
