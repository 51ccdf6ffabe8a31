/*
 * Writes false into the held MutableState when invoked; repeat calls leave it false and have no
 * further effect.
 */
package com.cysaria.vldl.vehicle_license_certificate.chooseDestination

import androidx.compose.runtime.MutableState

private class DismissDestinationSheet(
    private val isDestinationSheetVisible: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        isDestinationSheetVisible.value = false
    }
}
