/*
 * Two-value enum recording whether a button is currently pressed or idle.
 */
package com.cysaria.vldl.vehicleregistration.nonregistered.possessionsteps.review

enum class ButtonState { Pressed, Idle }
