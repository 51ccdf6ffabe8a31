/*
 * Defines one colour constant and derives the login button's enabled flag from the authentication
 * state.
 */
package com.cysaria.authentication

import androidx.compose.ui.graphics.Color

public val Color_27E9A3: Color = Color(0xFF27E9A3)
/**
 * The button is enabled exactly when isAuthenticationValid is true.
 */
public fun AuthenticationState.toEnableLoginBtn(): Boolean {
    return isAuthenticationValid
}
