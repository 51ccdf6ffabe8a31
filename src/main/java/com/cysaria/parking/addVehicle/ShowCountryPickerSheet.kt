/*
 * Shows the country picker sheet by setting its shared visibility state to true.
 */
package com.cysaria.parking.addVehicle

import androidx.compose.runtime.MutableState

private class ShowCountryPickerSheet(
    private val showCountryPickerBottomSheet: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showCountryPickerBottomSheet.value = true
    }
}
