/*
 * Defines exactly two button states, Pressed and Idle, with no others.
 */
package com.cysaria.vldl.cancel_vehicle_registration.reviewAndSignatureStep2

enum class ButtonState {
    Pressed, Idle
}
