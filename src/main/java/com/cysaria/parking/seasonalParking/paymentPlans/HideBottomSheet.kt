/*
 * Hides the modal bottom sheet, suspending until hide() returns, so it needs a coroutine.
 */
package com.cysaria.parking.seasonalParking.paymentPlans

import androidx.compose.material.ModalBottomSheetState

@Suppress("unused")
private suspend fun hideBottomSheet(bottomSheetState: ModalBottomSheetState) {
    bottomSheetState.hide()
}
