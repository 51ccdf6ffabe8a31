/*
 * Shows the terms-and-conditions checkbox, driven by the create-account state. Taps are turned
 * into events by a TermsCheckedListener and do not change the box directly.
 */
package com.cysaria.createAccount

import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.ui.theme.purple_checkbox_color
import com.cysaria.common.utils.color_A7A9A9

internal class TermsCheckboxContent(private val events: (CommonEvent) -> Unit, private val stateDelegate: State<CreateAccountState>) {
    @Composable
    operator fun invoke() {
        val state = stateDelegate.value
        // remember, keyed on events, keeps one listener across recompositions and builds a new one
        // only if a different events function is passed in.
        val termsChecked = remember(events) {
            TermsCheckedListener(events)
        }
        // A null acceptTermsConditions shows as unchecked, and the box changes only when the state
        // value changes.
        Checkbox(
            checked = state.acceptTermsConditions ?: false,
            onCheckedChange = termsChecked,
            colors = CheckboxDefaults.colors(
                checkedColor = purple_checkbox_color,
                uncheckedColor = color_A7A9A9,
                checkmarkColor = Color.White
            ),
        )
    }
}
