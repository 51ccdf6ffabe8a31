package com.cysaria.common.components

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText

/**
 * Shows [prefix] in front of the typed text; the cursor positions are moved past the prefix, and a
 * position inside the prefix maps to the start of the typed text.
 */
fun PrefixFilter(text: AnnotatedString, prefix: String): TransformedText {
    val shown = AnnotatedString(prefix) + text
    val mapping = object : OffsetMapping {
        override fun originalToTransformed(offset: Int): Int = offset + prefix.length
        override fun transformedToOriginal(offset: Int): Int = (offset - prefix.length).coerceIn(0, text.length)
    }
    return TransformedText(shown, mapping)
}
