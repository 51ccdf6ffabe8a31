/*
 * Suspends the caller until the modal bottom sheet has finished hiding.
 */
package com.cysaria.services.fines.summary

import androidx.compose.material.ModalBottomSheetState

private suspend fun hideBottomSheet(bottomSheetState: ModalBottomSheetState) {
    bottomSheetState.hide()
}
