/*
 * Returns a handler that opens the cancel sheet by setting its shared state to true.
 */
package com.cysaria.vldl.cancel_vehicle_registration.organizationInformation

import androidx.compose.runtime.MutableState

private fun OpenCancelSheetAction(isCancelBottomSheetOpen: MutableState<Boolean>): () -> Unit = {
    isCancelBottomSheetOpen.value = true
}
