/*
 * Cancel action that hides the keyboard, if one is present, and calls cancelClicked on the view
 * model.
 */
package com.cysaria.verification

import androidx.compose.runtime.State
import androidx.compose.ui.platform.SoftwareKeyboardController

internal class CancelWhenNotLoading(
    private val controller: SoftwareKeyboardController?,
    private val viewModel: ForgotModuleOtpVerificationViewModel,
    private val viewState: State<ForgotModuleOtpVerificationState>,
) : () -> Unit {
    override fun invoke() {
    // The state is read at click time, so taps made while loading do nothing.
    if (!viewState.value.loading) {
        controller?.hide()
        viewModel.cancelClicked()
    }
}
}
