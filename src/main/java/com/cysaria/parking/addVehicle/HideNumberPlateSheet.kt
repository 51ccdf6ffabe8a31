/*
 * Hides the number plate sheet by setting its shared visibility state to false.
 */
package com.cysaria.parking.addVehicle

import androidx.compose.runtime.MutableState

private class HideNumberPlateSheet(
    private val showNumberPlateBottomSheet: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showNumberPlateBottomSheet.value = false
    }
}
