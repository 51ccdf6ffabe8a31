/*
 * Click action for the proceed button. It clears focus, hides the keyboard and reports a
 * component-click event named after the proceed event.
 */
package com.cysaria.forgotPassword

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController

import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.ForgotPasswordSearchEvent

internal class ProceedButtonClick(
    private val state: ForgotPasswordState,
    private val focusManager: FocusManager,
    private val keyboardController: SoftwareKeyboardController?,
    private val events: (CommonEvent) -> Unit,
) : () -> Unit {
    override fun invoke() {
        // The state is captured when this object is built, so the loader check uses that snapshot
        // and drops clicks made while it shows loading.
        if (!state.loader) {
            focusManager.clearFocus()
            keyboardController?.hide()
            events(CommonEvent.ComponentClickedEvent(ForgotPasswordSearchEvent.OnClickProceedButtonEvent.name))
        }
    }
}
