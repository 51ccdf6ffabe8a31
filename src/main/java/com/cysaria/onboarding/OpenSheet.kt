/*
 * Toggles the modal sheet, hiding it when visible and otherwise showing it, and suspends until
 * that finishes.
 */
package com.cysaria.onboarding

import androidx.compose.material.ModalBottomSheetState

internal suspend fun openSheet(
    modalSheetState: ModalBottomSheetState
) {
    if (modalSheetState.isVisible)
        modalSheetState.hide()
    else
        modalSheetState.show()
}
