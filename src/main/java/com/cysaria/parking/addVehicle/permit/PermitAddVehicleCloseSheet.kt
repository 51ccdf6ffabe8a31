/*
 * Suspends until the modal bottom sheet finishes hiding, and the scope parameter is not read.
 */
package com.cysaria.parking.addVehicle.permit

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope

class PermitAddVehicleCloseSheet(
    private val bottomSheetState: ModalBottomSheetState
) {
    suspend operator fun invoke(scope: CoroutineScope) =
        bottomSheetState.hide()
}
