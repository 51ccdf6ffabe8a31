/*
 * Sets the shared open flag to true, so any Compose code reading that MutableState recomposes with
 * the sheet open.
 */
package com.cysaria.vldl.cancel_vehicle_registration.plateSelectionForCancelStep1

import androidx.compose.runtime.MutableState

private class OpenCancelBottomSheetFromFirst(
    private val isCancelBottomSheetOpen: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        isCancelBottomSheetOpen.value = true
    }
}
