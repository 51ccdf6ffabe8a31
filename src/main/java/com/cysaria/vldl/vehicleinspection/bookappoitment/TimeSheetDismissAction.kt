/*
 * Closes the time sheet by setting its shared open flag to false on every call.
 */
package com.cysaria.vldl.vehicleinspection.bookappoitment

import androidx.compose.runtime.MutableState

internal class TimeSheetDismissAction(
    private val openTimeSheet: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        openTimeSheet.value = false
    }
}
