/*
 * Shows a sheet by writing its type into the shared state that the close helper resets to null.
 */
package com.cysaria.vldl.renewVehicleLicense.renewsteps.plates.replaceLostPlates

import androidx.compose.runtime.MutableState

private fun openBottomSheet(
    selectedBottomSheet: RenewVLChoosePlateSheetType,
    currentBottomSheet: MutableState<RenewVLChoosePlateSheetType?>,
) {
    currentBottomSheet.value = selectedBottomSheet
}
