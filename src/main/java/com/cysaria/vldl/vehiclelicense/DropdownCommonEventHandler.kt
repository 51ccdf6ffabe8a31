/*
 * Event handler for the dropdown sheet: it first closes the sheet by clearing the shared
 * openStringSheet flag, then passes the event to the view model.
 */
package com.cysaria.vldl.vehiclelicense

import androidx.compose.runtime.MutableState
import com.cysaria.common.events.CommonEvent

internal class DropdownCommonEventHandler(
    private val viewModel: MainRenewVehicleViewModel,
    private val openStringSheet: MutableState<Boolean>
) : Function1<CommonEvent, Unit> {
    override fun invoke(it: CommonEvent) {
        setLoggedInOpenStringSheet(openStringSheet, false)
        viewModel.handleCommonEvents(it)
    }
}
