/*
 * Suspending action that opens one chosen sheet. It first stores that sheet in shared state so the
 * right content is displayed, then expands the modal bottom sheet.
 */
package com.cysaria.parking.addVehicle.manage

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

internal class OpenSheet(
    private val sheet: CustomiseVehicleSheets,
    private val bottomSheetState: ModalBottomSheetState,
    private val currentBottomSheetState: MutableState<CustomiseVehicleSheets>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Select which sheet to show before expanding it
        currentBottomSheetState.value = sheet
        // Suspends until the show animation finishes.
        bottomSheetState.show()
    }
}
