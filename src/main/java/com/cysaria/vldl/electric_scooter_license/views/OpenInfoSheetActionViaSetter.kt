/*
 * Callable that opens the info sheet by setting its shared open flag to true through
 * setInfoSheetOpen.
 */
package com.cysaria.vldl.electric_scooter_license.views

import androidx.compose.runtime.MutableState

internal class OpenInfoSheetAction(
    private val isInfoSheetOpen: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        setInfoSheetOpen(isInfoSheetOpen, true)
    }
}
