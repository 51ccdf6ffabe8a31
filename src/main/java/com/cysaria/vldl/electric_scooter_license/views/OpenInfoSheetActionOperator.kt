/*
 * A callback that sets the shared info-sheet flag to true and never sets it back to false.
 */
package com.cysaria.vldl.electric_scooter_license.views

import androidx.compose.runtime.MutableState

internal class OpenInfoSheetAction(
    private val isInfoSheetOpen: MutableState<Boolean>,
) : () -> Unit {
    override operator fun invoke() {
        isInfoSheetOpen.value = true
    }
}
