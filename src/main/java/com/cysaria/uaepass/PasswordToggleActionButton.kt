/*
 * Draws an icon button whose image follows the showPassword flag and whose click runs a
 * PasswordToggleAction built from the given function reference.
 */
package com.cysaria.uaepass

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import com.cysaria.common.R
import kotlin.reflect.KFunction

class PasswordToggleButton(
    private val events: KFunction<Unit>,
    private val state: State<UaePassState>
) {
    @Composable
    operator fun invoke() {
        val iconRes = if (state.value.showPassword) {
            R.drawable.show_password_icon
        } else {
            R.drawable.hide_password_icon
        }

        // Keyed on events, so the same action survives recomposition and is rebuilt only for a new
        // reference.
        val onClick = remember(events) { PasswordToggleAction(events) }

        IconButton(onClick = onClick) {
            PasswordToggleIcon(iconRes)
        }
    }
}
