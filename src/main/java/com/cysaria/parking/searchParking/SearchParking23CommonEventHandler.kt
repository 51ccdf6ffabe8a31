/*
 * Relays each common event unchanged to the view model, which handles the shared common state.
 */
package com.cysaria.parking.searchParking

import com.cysaria.common.events.CommonEvent

internal class SearchParking23CommonEventHandler(
    private val viewModel: ParkingMainViewModel,
) : (CommonEvent) -> Unit {
    override fun invoke(event: CommonEvent) {
        viewModel.handleCommonStateEvents(event)
    }
}
