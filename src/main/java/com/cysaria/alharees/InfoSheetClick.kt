/*
 * Click handler for the info icon that opens the info sheet only when no sheet is visible and
 * loading is not in progress.
 */
package com.cysaria.alharees

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.State

class InfoSheetClick(
    val bottomSheetState: ModalBottomSheetState,
    val openSheet: (AlHareesBottomSheetScreen) -> Unit,
    val stateDelegate: State<AlHareesState>
) : () -> Unit {

    override fun invoke() {
        // Both checks read current values at click time, so a click during loading is ignored.
        if (!bottomSheetState.isVisible && !stateDelegate.value.isLoading) {
            openSheet(AlHareesBottomSheetScreen.InfoBottomSheetScreen)
        }
    }
}
