/*
 * Shows the number plate sheet by setting its shared visibility state to true.
 */
package com.cysaria.parking.addVehicle

import androidx.compose.runtime.MutableState

private class ShowNumberPlateSheet(
    private val showNumberPlateBottomSheet: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showNumberPlateBottomSheet.value = true
    }
}
