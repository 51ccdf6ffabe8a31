/*
 * Pairs a text string with the Compose TextStyle used to render it.
 */
package com.cysaria.common.utils

import androidx.compose.ui.text.TextStyle

data class TextWithStyle(
    val customText: String,
    val style: TextStyle
)
