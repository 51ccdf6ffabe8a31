/*
 * Closes the time sheet by clearing its shared open flag, then passes the received common event to
 * the booking view model.
 */
package com.cysaria.vldl.vehicleinspection.bookappoitment

import androidx.compose.runtime.MutableState
import com.cysaria.common.events.CommonEvent

internal class TimeSheetCommonEventHandler(
    private val viewModel: BookAppoitmentViewModel,
    private val openTimeSheet: MutableState<Boolean>
) : (CommonEvent) -> Unit {
    override fun invoke(it: CommonEvent) {
        openTimeSheet.value = false
        viewModel.handleCommonEvent(it)
    }
}
