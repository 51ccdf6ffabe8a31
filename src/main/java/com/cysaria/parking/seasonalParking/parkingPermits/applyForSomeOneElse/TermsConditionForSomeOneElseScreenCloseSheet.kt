/*
 * Suspends while the modal bottom sheet animates closed, so it must run inside a coroutine.
 */
package com.cysaria.parking.seasonalParking.parkingPermits.applyForSomeOneElse

import androidx.compose.material.ModalBottomSheetState

private suspend fun TermsConditionForSomeOneElseScreenCloseSheet(bottomSheetState: ModalBottomSheetState) {
    bottomSheetState.hide()
}
