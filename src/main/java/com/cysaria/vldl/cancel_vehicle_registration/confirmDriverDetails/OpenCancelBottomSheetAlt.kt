/*
 * Has the same effect as OpenCancelBottomSheet: it sets the shared cancel-sheet flag to true, so
 * its readers recompose.
 */
package com.cysaria.vldl.cancel_vehicle_registration.confirmDriverDetails

private class OpenCancelBottomSheetAlt(private val isCancelBottomSheetOpen: androidx.compose.runtime.MutableState<Boolean>) :
    () -> Unit {
    override fun invoke() {
        isCancelBottomSheetOpen.value = true
    }
}
