/*
 * Callback that passes each CommonEvent it receives, unchanged, to the view model's
 * handleCommonStateEvents.
 */
package com.cysaria.parking.searchParking

import com.cysaria.common.events.CommonEvent

internal class CommonStateEventsHandler(
    private val viewModel: ParkingMainViewModel
) : Function1<CommonEvent, Unit> {
    override fun invoke(value: CommonEvent) {
        viewModel.handleCommonStateEvents(value)
    }
}
