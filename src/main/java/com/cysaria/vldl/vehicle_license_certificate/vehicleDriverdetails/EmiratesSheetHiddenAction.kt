/*
 * Hides the emirates sheet by writing false to the caller-owned visibility state, so Compose
 * readers of that state recompose.
 */
package com.cysaria.vldl.vehicle_license_certificate.vehicleDriverdetails

import androidx.compose.runtime.MutableState

private class EmiratesSheetHiddenAction(private val isEmiratesSheetVisible: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        isEmiratesSheetVisible.value = false
    }
}
