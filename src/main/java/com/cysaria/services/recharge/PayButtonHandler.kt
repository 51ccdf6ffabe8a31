package com.cysaria.services.recharge

import com.cysaria.common.events.CommonEvent

/**
 * A stateless singleton, so it can be passed wherever a pay callback is required.
 */
object PayButtonHandler : (CommonEvent) -> Unit {
    override fun invoke(it: CommonEvent) {
        // Default handler: ignores the event
    }
}
