/*
 * Wraps each expiry date text in a date-changed component event and hands it to the event sink,
 * acting as a (String) -> Unit callback.
 */
package com.cysaria.vldl.common.identityverification.identitywithdate

import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.IdentityVerificationEventsKeys

class EmiratesExpiryDateChangedHandler(private val events: (CommonEvent) -> Unit) : (String) -> Unit {
    override fun invoke(value: String) {
        events(CommonEvent.ComponentChangedEvent(IdentityVerificationEventsKeys.DateChanged.name, value))
    }
}
