/*
 * Forwards exactly as HandleCommonStateEvents does: every CommonEvent goes unchanged to the view
 * model's handleCommonStateEvents.
 */
package com.cysaria.parking.searchParking

import com.cysaria.common.events.CommonEvent

private class HandleCommonStateEventsFromErrorSheet(
    private val viewModel: ParkingMainViewModel,
) : (CommonEvent) -> Unit {
    override fun invoke(it: CommonEvent) {
        viewModel.handleCommonStateEvents(it)
    }
}
