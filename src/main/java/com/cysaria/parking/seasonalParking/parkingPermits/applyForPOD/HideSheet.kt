/*
 * Suspends until the given modal bottom sheet finishes closing, by delegating to its hide call.
 */
package com.cysaria.parking.seasonalParking.parkingPermits.applyForPOD

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

@OptIn(ExperimentalMaterialApi::class)
suspend  fun hideSheet(  bottomSheetState: ModalBottomSheetState) {
    bottomSheetState.hide()
}
