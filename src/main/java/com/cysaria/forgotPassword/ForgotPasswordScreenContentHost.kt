/*
 * Renders the forgot-password body from the current state snapshot. It passes user events to the
 * view model's common-event handler and hands the focus manager and keyboard controller through to
 * the content.
 */
package com.cysaria.forgotPassword

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController

internal class ForgotPasswordScreenContentHost(
    private val viewModel: ForgotPasswordViewModel,
    private val focusManager: FocusManager,
    private val keyboardController: SoftwareKeyboardController?,
    private val viewState: State<ForgotPasswordState>,
) {
    @Composable
    fun invoke(
        it: PaddingValues,
    ) {
        // Reading viewState.value during composition means this body recomposes each time the view
        // model publishes a new state.
        ForgotPasswordContent(
            viewState.value,
            viewModel::handleCommonEventStates,
            focusManager = focusManager,
            controller = keyboardController
        )
    }
}
