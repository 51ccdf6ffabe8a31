/*
 * The two states that awaitButtonPress switches between, one per call.
 */
package com.cysaria.vldl.vehicleregistration.registrationsteps.reviewsignature

internal enum class ButtonState {
    Pressed, Idle
}
