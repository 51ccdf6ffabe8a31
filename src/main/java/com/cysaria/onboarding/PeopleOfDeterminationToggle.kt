/*
 * Toggle callback that sends one focus event, keyed by the people-of-determination enum name, to
 * the event sink.
 */
package com.cysaria.onboarding

import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.PersonaliseEvent

class PeopleOfDeterminationToggle(
    private val events: (CommonEvent) -> Unit,
    private val viewState: OnBoardingState
): (Boolean) -> Unit {

    override fun invoke(checked: Boolean) {
        // focused is the inverse of the stored state, so a stored false sends true.
        events(
            CommonEvent.ComponentFocusedEvent(
                key = PersonaliseEvent.PeopleOfDeterminationChecked.name,
                focused = viewState.peopleOfDeterminationChecked.not()
            )
        )
    }
}
