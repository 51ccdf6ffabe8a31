package com.cysaria.common.components

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle

/**
 * A text line drawn in the caller's whole style (colour, size, weight and alignment travel in the
 * style), as the e-scooter licence card labels and values use it.
 */
@Composable
fun CustomTextView(
    modifier: Modifier = Modifier,
    text: String,
    style: TextStyle
) {
    Text(text = text, modifier = modifier, style = style)
}
