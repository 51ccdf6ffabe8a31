/*
 * Composable helpers that dismiss text input, either by clearing focus on the Done action or by
 * hiding the software keyboard.
 */
package com.cysaria.common.utils

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController

@Composable
fun hideKeyboard():KeyboardActions {
    val focusManager = LocalFocusManager.current
    return KeyboardActions(
        onDone = { focusManager.clearFocus() }
    )
}

@Composable
fun HideSoftKeyboardKeyboard() {
    val keyboard = LocalSoftwareKeyboardController.current
    // Skipped when no keyboard controller is available.
    keyboard?.hide()
}
