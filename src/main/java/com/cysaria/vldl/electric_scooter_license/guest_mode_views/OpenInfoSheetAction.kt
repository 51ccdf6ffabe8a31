/*
 * Sets the shared info-sheet flag to true; this class never sets it back to false.
 */
package com.cysaria.vldl.electric_scooter_license.guest_mode_views

import androidx.compose.runtime.MutableState

private class OpenInfoSheetAction(
    private val isInfoSheetOpen: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        isInfoSheetOpen.value = true
    }
}
