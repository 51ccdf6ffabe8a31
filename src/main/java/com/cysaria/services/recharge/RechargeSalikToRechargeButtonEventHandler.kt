package com.cysaria.services.recharge

import com.cysaria.common.events.CommonEvent

/**
 * Shared stateless singleton usable wherever a (CommonEvent) -> Unit is required; every event is
 * dropped.
 */
object RechargeSalikToRechargeButtonEventHandler : (CommonEvent) -> Unit {
    override fun invoke(event: CommonEvent) {
        // Default handler: events are ignored
    }
}
