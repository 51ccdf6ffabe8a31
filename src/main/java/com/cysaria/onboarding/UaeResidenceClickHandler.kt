/*
 * Click callback that sends one focus event to the event sink, keyed by the UAE residence enum
 * name and with focused fixed at false.
 */
package com.cysaria.onboarding

import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.PersonaliseEvent

class UaeResidenceClickHandler(
    private val events: (CommonEvent) -> Unit
) : () -> Unit {
    override fun invoke() {
        events(
            CommonEvent.ComponentFocusedEvent(
                key = PersonaliseEvent.UaeResidenceClicked.name,
                focused = false
            )
        )
    }
}
