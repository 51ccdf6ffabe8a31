/*
 * Callback that passes each CommonEvent, unchanged, to handleCommonStateEvents on the view model,
 * the same way CommonStateEventsHandler does.
 */
package com.cysaria.parking.searchParking

import com.cysaria.common.events.CommonEvent

internal class CommonStateEventsHandlerAlt(
    private val viewModel: ParkingMainViewModel
) : Function1<CommonEvent, Unit> {
    override fun invoke(event: CommonEvent) {
        viewModel.handleCommonStateEvents(event)
    }
}
