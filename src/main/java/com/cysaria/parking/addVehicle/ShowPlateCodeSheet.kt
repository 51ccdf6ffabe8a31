/*
 * Shows the plate code sheet by setting its shared visibility state to true.
 */
package com.cysaria.parking.addVehicle

import androidx.compose.runtime.MutableState

private class ShowPlateCodeSheet(
    private val showPlateCodeBottomSheet: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showPlateCodeBottomSheet.value = true
    }
}
