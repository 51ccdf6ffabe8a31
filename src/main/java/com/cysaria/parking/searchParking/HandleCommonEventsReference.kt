package com.cysaria.parking.searchParking

import com.cysaria.common.events.CommonEvent

/**
 * Handle common state events on Parking
 *
 * @property viewModel  Used to handle common state events
 */
class HandleCommonEventsReference(private val viewModel: ParkingMainViewModel) : (CommonEvent) -> Unit {
    /**
     * Passes every event straight to the view model, with no filtering or transformation here.
     */
    override fun invoke(event: CommonEvent) {
        viewModel.handleCommonStateEvents(event)
    }
}
