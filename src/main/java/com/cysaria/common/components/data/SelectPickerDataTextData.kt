/*
 * Holds a label's text, optional style and four paddings, and builds a padding Modifier from those
 * paddings.
 */
package com.cysaria.common.components.data

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

/**
 * Text, textStyle and annotatedText are only stored here.
 */
data class SelectPickerDataTextData(
    val text: String = "",
    val textStyle: TextStyle? = null,
    val startPadding: Int = 12,
    val endPadding: Int = 12,
    val topPadding: Int = 12,
    val bottomPadding: Int = 12,
    val annotatedText: AnnotatedString? = null
) {
    /**
     * Each Int becomes dp, so the defaults give 12.dp on every side. The modifier is built once at
     * construction and is left out of equals.
     */
    val textModifier: Modifier = Modifier.padding(
            start = startPadding.dp,
            top = topPadding.dp,
            end = endPadding.dp,
            bottom = bottomPadding.dp
        )
}
