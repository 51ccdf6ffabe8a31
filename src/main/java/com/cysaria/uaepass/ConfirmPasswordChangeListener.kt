/*
 * Wraps an event callback as a text-change handler that reports each new confirm-password text as
 * a ComponentChangedEvent.
 */
package com.cysaria.uaepass

import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.UaePassEvents
import kotlin.reflect.KFunction

internal class ConfirmPasswordChangeListener(
    private val events: KFunction<Unit>
) : Function1<String, Unit> {
    /**
     * The unchecked cast assumes events takes a single CommonEvent parameter.
     */
    override fun invoke(text: String) {
        (events as (CommonEvent) -> Unit)(
            CommonEvent.ComponentChangedEvent(
                UaePassEvents.ConfirmPasswordChanged.name,
                text
            )
        )
    }
}
