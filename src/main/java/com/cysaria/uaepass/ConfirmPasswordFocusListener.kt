/*
 * Adapts the event callback into a focus-change handler for the confirm-password field, reporting
 * only when the field gains focus.
 */
package com.cysaria.uaepass

import androidx.compose.ui.focus.FocusState
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.UaePassEvents
import kotlin.reflect.KFunction

internal class ConfirmPasswordFocusListener(
    private val events: KFunction<Unit>
) : Function1<FocusState, Unit> {
    override fun invoke(focusState: FocusState) {
        // A blur sends nothing, so the event's flag is always true when sent.
        if (focusState.isFocused) {
            (events as (CommonEvent) -> Unit)(
                CommonEvent.ComponentFocusedEvent(
                    UaePassEvents.ConfirmPasswordFocused.name,
                    focusState.isFocused
                )
            )
        }
    }
}
