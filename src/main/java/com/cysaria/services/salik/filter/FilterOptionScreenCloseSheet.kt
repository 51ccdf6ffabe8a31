/*
 * Suspends until the given modal bottom sheet has finished hiding.
 */
package com.cysaria.services.salik.filter

import androidx.compose.material.ModalBottomSheetState

suspend fun hideFilterOptionSheet(modalBottomSheetState: ModalBottomSheetState) {
    modalBottomSheetState.hide()
}
