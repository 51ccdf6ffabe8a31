/*
 * Reports focus gains on the confirm-password field as a focus event, and ignores focus loss and
 * any focus change while the form is loading.
 */
package com.cysaria.createAccount

import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusState
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.CreateAccountEvent

internal class ConfirmPasswordFocusHandler(
    private val events: (CommonEvent) -> Unit,
    private val state: State<CreateAccountState>
) : (FocusState) -> Unit {

    override fun invoke(focusState: FocusState) {
        // Focus loss is filtered out here, so the isFocused flag put into the event is always true
        // when it is sent.
        if (focusState.isFocused && !state.value.isLoading) {
            events(
                CommonEvent.ComponentFocusedEvent(
                    CreateAccountEvent.ConfirmPasswordFocused.name,
                    focusState.isFocused
                )
            )
        }
    }
}
