/*
 * Click handler that reads the sheet type at click time, not at construction, and hands it,
 * possibly null, to the close callback.
 */
package com.cysaria.vldl.renewVehicleLicense.renewsteps.plates.replaceLostPlates

import androidx.compose.runtime.MutableState

private class CloseSheetClick(
    private val closeSheet: (RenewVLChoosePlateSheetType?) -> Unit,
    private val currentBottomSheet: MutableState<RenewVLChoosePlateSheetType?>,
) : () -> Unit {
    override fun invoke() {
        closeSheet(currentBottomSheet.value)
    }
}
