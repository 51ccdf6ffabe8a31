/*
 * Wraps OTP submission as a zero-argument function: invoking it hides the keyboard and launches
 * submission in the given scope, passing events through.
 */
package com.cysaria.parking.seasonalParking.parkingPermits.verificationOtp

import androidx.compose.ui.platform.SoftwareKeyboardController
import com.cysaria.common.events.CommonEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class OtpVerificationSubmitAction(
    private val state: OtpVerificationState,
    private val controller: SoftwareKeyboardController?,
    private val scope: CoroutineScope,
    private val events: (CommonEvent) -> Unit,
) : () -> Unit {
    override fun invoke() = onSubmit()

    fun onSubmit() {
        // Checks the state captured at construction, so a later loading value needs a new
        // instance.
        if (!state.loading) {
            controller?.hide()
            scope.launch { submitOtpVerification(events) }
        }
    }
}
