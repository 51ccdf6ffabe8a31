/*
 * Forwards each checkbox change as a focus event named TermsAndConditionsChecked, carrying the new
 * checked value.
 */
package com.cysaria.createAccount

import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.CreateAccountEvent

internal class TermsCheckedListener(private val events: (CommonEvent) -> Unit) : Function1<Boolean, Unit> {
    override fun invoke(checked: Boolean) {
        events.invoke(CommonEvent.ComponentFocusedEvent(CreateAccountEvent.TermsAndConditionsChecked.name, checked))
    }
}
