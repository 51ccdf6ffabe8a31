/*
 * Suspends until the given modal bottom sheet has finished hiding.
 */
package com.cysaria.services.salik.createDispute

import androidx.compose.material.ModalBottomSheetState

internal suspend fun hideSheet(modalBottomSheetState: ModalBottomSheetState) {
    modalBottomSheetState.hide()
}
