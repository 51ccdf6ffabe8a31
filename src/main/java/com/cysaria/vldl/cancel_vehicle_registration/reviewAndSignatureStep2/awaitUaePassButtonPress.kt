package com.cysaria.vldl.cancel_vehicle_registration.reviewAndSignatureStep2

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.AwaitPointerEventScope

/**
 * Each call handles only one half of a press, so the caller must invoke it repeatedly to alternate
 * between Pressed and Idle; a cancelled gesture also returns the button to Idle.
 */
suspend fun AwaitPointerEventScope.awaitUaePassButtonPress(
    buttonState   : MutableState<ButtonState>,
) {
    // While idle, wait for the first touch (even if already consumed) and mark the button pressed;
    // while pressed, wait for the release or cancellation and mark it idle again.
    if (buttonState.value != ButtonState.Pressed) {
        // requireUnconsumed is false so a down already consumed by another handler still shows the
        // pressed state.
        awaitFirstDown(requireUnconsumed = false)
        buttonState.value = ButtonState.Pressed
    } else {
        waitForUpOrCancellation()
        buttonState.value = ButtonState.Idle
    }
}
