/*
 * Adapts ServicesViewModel.handleEvents into a (CommonEvent) -> Unit function that can be passed
 * as an event callback.
 */
package com.cysaria.services

import com.cysaria.common.events.CommonEvent

internal class ScreenContentEventHandler(
    private val model: ServicesViewModel
) : (CommonEvent) -> Unit {
    override fun invoke(event: CommonEvent) = model.handleEvents(event)
}
