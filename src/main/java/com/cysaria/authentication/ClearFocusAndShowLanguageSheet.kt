/*
 * An action that hides the soft keyboard, clears focus, then sets the shared visibility state so
 * the language sheet shows.
 */
package com.cysaria.authentication

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController

internal class ClearFocusAndShowLanguageSheet(
    private val keyboardController: SoftwareKeyboardController?,
    private val focusManager: FocusManager,
    private val visibleLanguageSheet: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // The controller may be null, in which case only the focus and visibility steps take
        // effect.
        keyboardController?.hide()
        focusManager.clearFocus()
        visibleLanguageSheet.value = true
    }
}
