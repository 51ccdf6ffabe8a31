/*
 * Adapts the view model's handleCommonStateEvents into a (CommonEvent) -> Unit callback that
 * passes each event through unchanged.
 */
package com.cysaria.parking.searchParking

import com.cysaria.common.events.CommonEvent

private class HandleCommonStateEvents(
    private val viewModel: ParkingMainViewModel,
) : (CommonEvent) -> Unit {
    override fun invoke(it: CommonEvent) {
        viewModel.handleCommonStateEvents(it)
    }
}
