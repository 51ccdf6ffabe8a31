/*
 * Exposes the view model as a function of CommonEvent, so each call forwards the event unchanged
 * to handleEvents.
 */
package com.cysaria.services.recharge

import com.cysaria.common.events.CommonEvent

class RechargeSalikTabsLinkAccountContentHandler(private val viewModel: RechargeSalikViewModel) :
    (CommonEvent) -> Unit {
    override fun invoke(event: CommonEvent) {
        viewModel.handleEvents(event)
    }
}
