/*
 * Hides any shown bottom sheet by clearing the shared sheet state to null.
 */
package com.cysaria.vldl.renewVehicleLicense.renewsteps.plates.replaceLostPlates

import androidx.compose.runtime.MutableState

private fun closeBottomSheet(currentBottomSheet: MutableState<RenewVLChoosePlateSheetType?>) {
    currentBottomSheet.value = null
}
