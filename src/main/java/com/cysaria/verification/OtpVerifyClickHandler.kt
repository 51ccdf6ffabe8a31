package com.cysaria.verification

import androidx.compose.ui.platform.SoftwareKeyboardController
import com.cysaria.common.events.CommonEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Click handler for OTP verify button
 */
internal class OtpVerifyClickHandler(
    private val state: ForgotModuleOtpVerificationState,
    private val controller: SoftwareKeyboardController?,
    private val scope: CoroutineScope,
    private val events: (CommonEvent) -> Unit
) : () -> Unit {
    /**
     * Reads loading from the state captured at construction, so a handler built before loading
     * turns true still launches; rebuild it with each new state.
     */
    override fun invoke() {
        // Ignore clicks while a request is in progress
        if (!state.loading) {
            // Dismiss keyboard
            controller?.hide()

            // Launch otp submission
            scope.launch {
                // Submission runs in the given scope, so it is cancelled with that scope and its
                // result reaches the screen only through events.
                submitOtp(events)
            }
        }
    }
}
