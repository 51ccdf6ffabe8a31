/*
 * Draws the password show/hide icon button, choosing the icon from showPassword and sending clicks
 * through a ShowPasswordClickListener.
 */
package com.cysaria.uaepass

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import com.cysaria.common.R
import kotlin.reflect.KFunction

internal class PasswordToggleButton(
    private val events: KFunction<Unit>,
    private val stateDelegate: State<UaePassState>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val state = stateDelegate.value

        val iconId = if (state.showPassword) {
            R.drawable.show_password_icon
        } else {
            R.drawable.hide_password_icon
        }

        // Remembered per events, so recompositions reuse one listener instead of creating a new
        // one.
        val onShowPasswordClickListener = remember(events) {
            ShowPasswordClickListener(events)
        }

        // No enabled flag is given, so this button stays clickable whatever isValidPassword holds.
        IconButton(onClick = onShowPasswordClickListener) {
            PasswordIconContent(iconId)
        }
    }
}
