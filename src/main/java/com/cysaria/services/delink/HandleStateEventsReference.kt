/*
 * Wraps the view model's event handler as a function value and passes each CommonEvent unchanged
 * to handleStateEvents.
 */
package com.cysaria.services.delink

import com.cysaria.common.events.CommonEvent

internal class HandleStateEventsReference(
    private val viewModel: DeLinkAccountViewModel
) : (CommonEvent) -> Unit {
    override fun invoke(event: CommonEvent) {
        viewModel.handleStateEvents(event)
    }
}
