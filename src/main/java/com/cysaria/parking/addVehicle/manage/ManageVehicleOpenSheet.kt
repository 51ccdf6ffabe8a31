/*
 * Suspending action that records which sheet to show and then expands the modal bottom sheet.
 */
package com.cysaria.parking.addVehicle.manage

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState

class ManageVehicleOpenSheet(
    private val sheet: ManageVehicleSheets,
    private val bottomSheetState: ModalBottomSheetState,
    private val currentBottomSheet: MutableState<ManageVehicleSheets>
) : (suspend () -> Unit) {
    override suspend fun invoke() {
        // This is set before show(), so the sheet body already reflects the chosen sheet when it
        // becomes visible.
        currentBottomSheet.value = sheet
        bottomSheetState.show()
    }
}
