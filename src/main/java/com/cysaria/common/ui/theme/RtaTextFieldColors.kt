/*
 * Bundles a text field's border colors for focused, unfocused, disabled and error states, plus its
 * disabled and enabled backgrounds.
 */
package com.cysaria.common.ui.theme

import androidx.compose.ui.graphics.Color

data class RtaTextFieldColors(
    val focusedBorderColor: Color,
    val unfocusedBorderColor: Color,
    val disabledBorderColor: Color,
    val errorBorderColor:Color,
    val disabledBackgroundColor: Color,
    val enabledBackgroundColor: Color
)
