/*
 * Turns a pay click into a component-clicked event named by the PayClicked key.
 */
package com.cysaria.parking.searchParking

import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.PaymentSummaryKeys

internal class PayClickedAction(
    private val viewModel: PaymentSummaryViewModel
) : () -> Unit {
    override fun invoke() {
        // The wrapper keeps no state, so this sends the event straight to the view model's
        // handler.
        CommonEventHandlerRef(viewModel).invoke(
            CommonEvent.ComponentClickedEvent(
                PaymentSummaryKeys.PayClicked.name
            )
        )
    }
}
