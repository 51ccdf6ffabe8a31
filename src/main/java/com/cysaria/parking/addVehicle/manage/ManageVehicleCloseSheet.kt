/*
 * Suspending action that hides the given modal bottom sheet and returns once hide() completes.
 */
package com.cysaria.parking.addVehicle.manage

import androidx.compose.material.ModalBottomSheetState

class ManageVehicleCloseSheet(
    private val bottomSheetState: ModalBottomSheetState
) : (suspend () -> Unit) {
    override suspend fun invoke() {
        bottomSheetState.hide()
    }
}
