/*
 * Suspending action that sets the shared bottom-sheet state to null, so no sheet type is held as
 * current.
 */
package com.cysaria.vldl.renewVehicleLicense.renewsteps.plates.changePlates

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

private class ClearBottomSheetAction(
    private val currentBottomSheetState: MutableState<ChangePlateSheetType?>
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        currentBottomSheetState.value = null
    }
}
