/*
 * Suspends until the given modal bottom sheet has finished hiding.
 */
package com.cysaria.transaction_history.parking.filter

import androidx.compose.material.ModalBottomSheetState

private suspend fun closeBottomSheet(
    bottomSheetState: ModalBottomSheetState,
) {
    bottomSheetState.hide()
}
