/*
 * Hides the plate code sheet by setting its shared visibility state to false.
 */
package com.cysaria.parking.addVehicle

import androidx.compose.runtime.MutableState

private class HidePlateCodeSheet(
    private val showPlateCodeBottomSheet: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showPlateCodeBottomSheet.value = false
    }
}
