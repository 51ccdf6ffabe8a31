/*
 * Draws a password icon from a drawable resource id.
 */
package com.cysaria.createAccount

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource

internal class PasswordIconContent(private val image: Int) {

    @Composable
    operator fun invoke() {
        // Color.Unspecified turns off tinting, so the drawable keeps its own colors, unlike
        // ConfirmPasswordIcon, which tints by validity.
        Icon(painter = painterResource(id = image), contentDescription = null, tint = Color.Unspecified)
    }
}
