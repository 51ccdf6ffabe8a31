/*
 * Passes every common event unchanged to the view model's handleCommonEventListener and keeps no
 * state of its own.
 */
package com.cysaria.services.fines.guest

import com.cysaria.common.events.CommonEvent

class TabsGuestModeCommonEventListener1(private val viewModel: FinesGuestModeScreenVM) :
    (CommonEvent) -> Unit {
    override fun invoke(event: CommonEvent) {
        viewModel.handleCommonEventListener(
            event
        )
    }
}
