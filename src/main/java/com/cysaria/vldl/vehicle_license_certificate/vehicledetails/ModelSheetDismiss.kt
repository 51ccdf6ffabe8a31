/*
 * Callback with no arguments that closes the model sheet by writing false into the captured
 * MutableState flag.
 */
package com.cysaria.vldl.vehicle_license_certificate.vehicledetails

import androidx.compose.runtime.MutableState

private class ModelSheetDismiss(
    private val isModelSheetVisible: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
            isModelSheetVisible.value = false
        }
}
