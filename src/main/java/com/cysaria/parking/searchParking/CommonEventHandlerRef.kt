/*
 * Wraps the view model's common-event handling as a plain function value that forwards every event
 * unchanged.
 */
package com.cysaria.parking.searchParking

import com.cysaria.common.events.CommonEvent

internal class CommonEventHandlerRef(
    private val viewModel: PaymentSummaryViewModel
) : (CommonEvent) -> Unit {
    override fun invoke(p1: CommonEvent) {
        viewModel.handleCommonEventStates(p1)
    }
}
