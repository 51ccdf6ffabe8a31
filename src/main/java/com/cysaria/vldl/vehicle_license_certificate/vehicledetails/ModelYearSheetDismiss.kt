/*
 * Callback with no arguments that hides the model-year sheet by setting its captured MutableState
 * flag to false, whatever the flag held before.
 */
package com.cysaria.vldl.vehicle_license_certificate.vehicledetails

import androidx.compose.runtime.MutableState

private class ModelYearSheetDismiss(
    private val isModelYearSheetVisible: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
            isModelYearSheetVisible.value = false
        }
}
