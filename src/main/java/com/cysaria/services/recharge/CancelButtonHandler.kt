package com.cysaria.services.recharge

import com.cysaria.common.events.CommonEvent

/**
 * A stateless singleton, so it can be passed wherever a cancel callback is required.
 */
object CancelButtonHandler : (CommonEvent) -> Unit {
    override fun invoke(it: CommonEvent) {
        // Default handler: ignores the event
    }
}
