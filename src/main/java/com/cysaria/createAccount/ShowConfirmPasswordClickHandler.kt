/*
 * Sends a ShowConfirmPasswordClicked click event when the confirm-password toggle is pressed,
 * unless the form is loading.
 */
package com.cysaria.createAccount

import androidx.compose.runtime.State
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.CreateAccountEvent

internal class ShowConfirmPasswordClickHandler(
    private val events: (CommonEvent) -> Unit,
    private val state: State<CreateAccountState>
) : () -> Unit {

    override fun invoke() {
        // Checked against live state on each click, so taps made during loading send nothing.
        if (!state.value.isLoading) {
            events(
                CommonEvent.ComponentClickedEvent(
                    CreateAccountEvent.ShowConfirmPasswordClicked.name
                )
            )
        }
    }
}
