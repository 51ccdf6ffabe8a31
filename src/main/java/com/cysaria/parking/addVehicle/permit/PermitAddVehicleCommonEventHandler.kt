/*
 * Adapts the view model's common-event handler into a plain function value, forwarding each event
 * unchanged.
 */
package com.cysaria.parking.addVehicle.permit

import com.cysaria.common.events.CommonEvent

internal class PermitAddVehicleCommonEventHandler (
    private val viewModel: PermitAddVehicleViewModel,
) : (CommonEvent) -> Unit {

    override fun invoke(event: CommonEvent) {
        viewModel.handleCommonEventListener(event)
    }
}
