/*
 * Builds the show/hide button for the main password field. The icon follows showPassword and
 * clicks go to TogglePasswordClickHandler. Unlike the confirm toggle, it passes no enabled flag,
 * so it stays enabled.
 */
package com.cysaria.createAccount

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import com.cysaria.common.R
import com.cysaria.common.events.CommonEvent

internal class PasswordVisibilityToggle(
    private val state: State<CreateAccountState>,
    private val events: (CommonEvent) -> Unit
) {

    @Composable
    operator fun invoke() {
        val form = state.value
        val image = if (form.showPassword) {
            R.drawable.show_password_icon
        } else {
            R.drawable.hide_password_icon
        }
        // Remembered per state and events, so IconButton gets the same handler instance on each
        // recomposition.
        val onClick = remember(state, events) {
            TogglePasswordClickHandler(events, state)
        }

        IconButton(onClick = onClick) {
            PasswordIconContent(image)()
        }
    }
}
