/*
 * Hides the nationality sheet by setting the shared visibility state to false; calling it again
 * while hidden changes nothing.
 */
package com.cysaria.vldl.vehicle_license_certificate.vehicleDriverdetails

import androidx.compose.runtime.MutableState

private class NationalitySheetHiddenAction(private val isNationalitySheetVisible: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        isNationalitySheetVisible.value = false
    }
}
