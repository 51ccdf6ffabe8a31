/*
 * Event handler that passes each CommonEvent straight to the view model and, unlike the dropdown
 * handler, leaves all sheet state alone.
 */
package com.cysaria.vldl.vehiclelicense

import com.cysaria.common.events.CommonEvent

internal class ViewModelCommonEventHandler(
    private val viewModel: MainRenewVehicleViewModel
) : Function1<CommonEvent, Unit> {
    override fun invoke(event: CommonEvent) {
        viewModel.handleCommonEvents(event)
    }
}
