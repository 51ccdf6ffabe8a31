/*
 * Callback with no arguments that sets the shared make-sheet MutableState flag to false, which
 * recomposes any composables that read it.
 */
package com.cysaria.vldl.vehicle_license_certificate.vehicledetails

import androidx.compose.runtime.MutableState

private class MakeSheetDismiss(
    private val isMakeSheetVisible: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        isMakeSheetVisible.value = false
    }
}
