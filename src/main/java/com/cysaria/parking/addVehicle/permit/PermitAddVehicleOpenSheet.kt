/*
 * Records which sheet to show in the shared state, then shows the modal bottom sheet, suspending
 * until it is open.
 */
package com.cysaria.parking.addVehicle.permit

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class PermitAddVehicleOpenSheet(
    private val sheets: PermitAddVehicleSheets,
    private val bottomSheetState: ModalBottomSheetState,
    private val currentBottomSheet: MutableState<PermitAddVehicleSheets>
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // This is set before showing so the sheet opens with the new content.
        currentBottomSheet.value = sheets
        bottomSheetState.show()
    }
}
