/*
 * Hides the modal bottom sheet, suspending until the hide animation finishes.
 */
package com.cysaria.onboarding

import androidx.compose.material.ModalBottomSheetState

internal suspend fun closeSheet(
    modalSheetState: ModalBottomSheetState
) {
    modalSheetState.hide()
}
