/*
 * Same adapter shape: each CommonEvent given to it goes straight to the view model's handleEvents.
 */
package com.cysaria.services

import com.cysaria.common.events.CommonEvent

internal class ServiceScreenEventHandler(
    private val model: ServicesViewModel
) : (CommonEvent) -> Unit {
    override fun invoke(event: CommonEvent) = model.handleEvents(event)
}
