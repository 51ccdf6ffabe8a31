/*
 * Closes the emirate sheet by setting the shared open flag to false on any string, ignoring the
 * text itself.
 */
package com.cysaria.vldl.vehicleinspection.bookappoitment.otheremirate

import androidx.compose.runtime.MutableState

private class CloseEmirateSheetHandler(
    private val openEmirateSheetDelegate: MutableState<Boolean>
) : (String) -> Unit {
    override fun invoke(it: String) {
        openEmirateSheetDelegate.value = false
    }
}
