/*
 * Suspending action that writes the sheet type fixed at construction into the shared bottom-sheet
 * state, making it the current sheet.
 */
package com.cysaria.vldl.renewVehicleLicense.renewsteps.plates.changePlates

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

private class OpenBottomSheetAction(
    private val sheetType: ChangePlateSheetType,
    private val currentBottomSheetState: MutableState<ChangePlateSheetType?>
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        currentBottomSheetState.value = sheetType
    }
}
