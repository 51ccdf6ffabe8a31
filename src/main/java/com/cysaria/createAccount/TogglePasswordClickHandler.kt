package com.cysaria.createAccount

import androidx.compose.runtime.State
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.CreateAccountEvent

/**
 * Tap on the password's eye: asks the view model to show or hide the password; ignored while a request runs.
 */
internal class TogglePasswordClickHandler(
    private val events: (CommonEvent) -> Unit,
    private val state: State<CreateAccountState>
) : () -> Unit {
    override fun invoke() {
        if (!state.value.isLoading) {
            events(CommonEvent.ComponentClickedEvent(CreateAccountEvent.ShowPasswordClicked.name))
        }
    }
}
