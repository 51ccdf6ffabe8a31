/*
 * Handles a common event by first hiding the string sheet (setting its flag false), then
 * forwarding the event to the view model's handleCommonEvents.
 */
package com.cysaria.vldl.drivinglicense

import androidx.compose.runtime.MutableState
import com.cysaria.common.events.CommonEvent

private class LoggedInDeliveryMethodCommonEventHandler(
    private val viewModel: MainRenewDriverViewModel,
    private val openStringSheet: MutableState<Boolean>
) : (CommonEvent) -> Unit {
    override fun invoke(it: CommonEvent) {
        openStringSheet.value = false
        viewModel.handleCommonEvents(it)
    }
}
