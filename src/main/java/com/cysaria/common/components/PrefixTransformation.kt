/*
 * A visual transformation that hands all filtering to PrefixFilter, passing the input text along
 * with the stored prefix.
 */
package com.cysaria.common.components

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

class PrefixTransformation(val prefix: String) : VisualTransformation {
    override fun filter(text: AnnotatedString): TransformedText = PrefixFilter(text, prefix)
}
