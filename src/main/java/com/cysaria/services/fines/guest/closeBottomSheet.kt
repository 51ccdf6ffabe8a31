/*
 * Hides the modal bottom sheet and suspends until its hide animation finishes.
 */
package com.cysaria.services.fines.guest

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.closeBottomSheet(bottomSheetState: ModalBottomSheetState) {
    bottomSheetState.hide()
}
