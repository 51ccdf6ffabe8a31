/*
 * Builds the button that shows or hides the confirm password: the eye icon follows
 * showConfirmPassword, clicks go to ShowConfirmPasswordClickHandler, and ConfirmPasswordIcon draws
 * the image.
 */
package com.cysaria.createAccount

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import com.cysaria.common.R
import com.cysaria.common.events.CommonEvent

internal class ConfirmPasswordToggle(
    private val state: State<CreateAccountState>,
    private val events: (CommonEvent) -> Unit
) {

    @Composable
    operator fun invoke() {
        val form = state.value
        val image = if (form.showConfirmPassword) {
            R.drawable.show_password_icon
        } else {
            R.drawable.hide_password_icon
        }
        // Keyed on state and events, so the same handler survives recompositions and is rebuilt
        // only if either argument changes.
        val onClick = remember(state, events) {
            ShowConfirmPasswordClickHandler(events, state)
        }

        // The toggle only becomes usable once the password itself is valid
        IconButton(
            onClick = onClick,
            enabled = state.value.isValidPassword
        ) {
            ConfirmPasswordIcon(image, state)()
        }
    }
}
