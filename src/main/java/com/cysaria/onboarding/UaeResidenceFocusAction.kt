/*
 * Action that emits a component-focused event carrying the name of
 * PersonaliseEvent.UaeResidenceClicked and the flag true.
 */
package com.cysaria.onboarding

import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.PersonaliseEvent

private class UaeResidenceFocusAction(
    private val events: (CommonEvent) -> Unit,
) : () -> Unit {
    override fun invoke() =
        events(CommonEvent.ComponentFocusedEvent(
            PersonaliseEvent.UaeResidenceClicked.name,
            true)
        )
}
