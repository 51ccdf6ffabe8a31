/*
 * Opens the cancel sheet by setting the shared flag to true; nothing in this file sets it back to
 * false.
 */
package com.cysaria.vldl.cancel_vehicle_registration.serviceCenter

import androidx.compose.runtime.MutableState

internal class OpenCancelSheetAction(
    private val isCancelBottomSheetOpen: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        isCancelBottomSheetOpen.value = true
    }
}
