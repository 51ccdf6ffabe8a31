/*
 * Lists the two states a button can be in: pressed or idle.
 */
package com.cysaria.authentication

enum class ButtonState {
    Pressed,
    Idle
}
