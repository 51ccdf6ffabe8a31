/*
 * Hides the country picker sheet by setting its shared visibility state to false.
 */
package com.cysaria.parking.addVehicle

import androidx.compose.runtime.MutableState

private class HideCountryPickerSheet(
    private val showCountryPickerBottomSheet: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showCountryPickerBottomSheet.value = false
    }
}
