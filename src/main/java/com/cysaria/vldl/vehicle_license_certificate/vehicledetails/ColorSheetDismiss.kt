/*
 * Callback with no arguments that hides the color sheet by writing false into the MutableState
 * flag it was given.
 */
package com.cysaria.vldl.vehicle_license_certificate.vehicledetails

import androidx.compose.runtime.MutableState

private class ColorSheetDismiss(
    private val isColorSheetVisible: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        isColorSheetVisible.value = false
    }
}
