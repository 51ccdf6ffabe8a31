package com.cysaria.common.components

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle

/** An error line under a field: the message in the style the caller gives (its colour and size). */
@Composable
fun OneCommonErrorText(
    text: String,
    style: TextStyle,
    modifier: Modifier = Modifier,
) {
    Text(text = text, modifier = modifier, style = style)
}
