/*
 * Callback that sends each CommonEvent from the generic error sheet, unchanged, to the view
 * model's handleCommonStateEvents.
 */
package com.cysaria.parking.searchParking

import com.cysaria.common.events.CommonEvent

internal class GenericErrorSheetEventHandler(
    private val viewModel: ParkingMainViewModel
) : Function1<CommonEvent, Unit> {
    override fun invoke(value: CommonEvent) {
        viewModel.handleCommonStateEvents(value)
    }
}
