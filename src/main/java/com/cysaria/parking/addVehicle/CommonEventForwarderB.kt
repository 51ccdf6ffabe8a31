/*
 * Passes every CommonEvent it receives, unchanged, to the view model's handleCommonEventStates.
 */
package com.cysaria.parking.addVehicle

import com.cysaria.common.events.CommonEvent

private class CommonEventForwarderB(
    private val receiver: AddNewVehicleViewModel,
) : (CommonEvent) -> Unit {
    override fun invoke(event: CommonEvent) {
        receiver.handleCommonEventStates(event)
    }
}
