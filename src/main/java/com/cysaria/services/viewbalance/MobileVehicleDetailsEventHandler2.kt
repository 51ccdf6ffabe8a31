/*
 * Adapts the view balance view model into a plain event callback that forwards every common event
 * to handleEvents unchanged.
 */
package com.cysaria.services.viewbalance

import com.cysaria.common.events.CommonEvent

class MobileVehicleDetailsEventHandler2(
    private val viewModel: ViewBalanceViewModel
) : (CommonEvent) -> Unit {
    override fun invoke(event: CommonEvent) {
        viewModel.handleEvents(event)
    }
}
