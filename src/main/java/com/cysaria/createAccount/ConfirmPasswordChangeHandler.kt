/*
 * Forwards each new confirm-password text as a change event tagged with the ConfirmPasswordChanged
 * name, but drops the edit while the form is loading.
 */
package com.cysaria.createAccount

import androidx.compose.runtime.State
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.CreateAccountEvent

internal class ConfirmPasswordChangeHandler(
    private val events: (CommonEvent) -> Unit,
    private val state: State<CreateAccountState>
) : (String) -> Unit {

    override fun invoke(it: String) {
        // Reads the state at call time, so loading that starts after construction still blocks
        // later edits.
        if (!state.value.isLoading) {
            events(CommonEvent.ComponentChangedEvent(
                CreateAccountEvent.ConfirmPasswordChanged.name, it
            ))
        }
    }
}
