/*
 * Sets the shared cancel-sheet flag to true, so composables that read that MutableState recompose.
 */
package com.cysaria.vldl.cancel_vehicle_registration.confirmDriverDetails

private class OpenCancelBottomSheet(private val isCancelBottomSheetOpen: androidx.compose.runtime.MutableState<Boolean>) :
    () -> Unit {
    override fun invoke() {
        isCancelBottomSheetOpen.value = true
    }
}
