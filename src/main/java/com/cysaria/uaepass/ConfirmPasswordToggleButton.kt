/*
 * Draws the confirm-password show/hide icon button from the current UaePassState and reports
 * clicks through the event callback. The icon follows showPassword, and the button is enabled only
 * while isValidPassword holds.
 */
package com.cysaria.uaepass

import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.res.painterResource
import com.cysaria.common.R
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.UaePassEvents
import com.cysaria.common.ui.theme.Color_171C8F
import kotlin.reflect.KFunction

internal class ConfirmPasswordToggleButton(
    private val events: KFunction<Unit>,
    private val stateDelegate: State<UaePassState>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Reading value during composition makes this button recompose whenever the state changes.
        val state = stateDelegate.value

        val iconId = if (state.showPassword) {
            R.drawable.show_password_icon
        } else {
            R.drawable.hide_password_icon
        }

        // Keyed on events, so the same click lambda is kept across recompositions until a
        // different callback is supplied.
        val onClick = remember(events) {
            {
                (events as (CommonEvent) -> Unit)(
                    CommonEvent.ComponentClickedEvent(
                        UaePassEvents.ShowPasswordClicked.name
                    )
                )
            }
        }

        // While the password is invalid the button cannot be pressed, so no ShowPasswordClicked
        // event is sent.
        IconButton(onClick = onClick, enabled = state.isValidPassword) {
            Icon(
                painter = painterResource(iconId),
                contentDescription = null,
                tint = Color_171C8F
            )
        }
    }
}
