/*
 * Each call moves the shared button state one step: from any state other than Pressed it waits for
 * a touch down and sets Pressed, otherwise it waits for release or cancel and sets Idle.
 */
package com.cysaria.vldl.vehicleregistration.registrationsteps.reviewsignature

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.AwaitPointerEventScope

internal suspend fun AwaitPointerEventScope.awaitButtonPress(
    buttonState: MutableState<ButtonState>
) {
    if (buttonState.value != ButtonState.Pressed) {
        // Passing false means a down event already consumed by another handler still counts as a
        // press.
        awaitFirstDown(false)
        buttonState.value = ButtonState.Pressed
    } else {
        waitForUpOrCancellation()
        buttonState.value = ButtonState.Idle
    }
}
