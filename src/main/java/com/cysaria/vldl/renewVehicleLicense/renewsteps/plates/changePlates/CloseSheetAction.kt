/*
 * Passes the currently held sheet type to the close callback; when the state holds null, nothing
 * is called.
 */
package com.cysaria.vldl.renewVehicleLicense.renewsteps.plates.changePlates

import androidx.compose.runtime.MutableState

private class CloseSheetAction(
    private val currentBottomSheetState: MutableState<ChangePlateSheetType?>,
    private val closeSheet: (ChangePlateSheetType) -> Unit
) : () -> Unit {
    override fun invoke() {
        currentBottomSheetState.value?.let(closeSheet)
    }
}
