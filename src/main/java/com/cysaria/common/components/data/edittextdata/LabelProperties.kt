package com.cysaria.common.components.data.edittextdata

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

/**
 * Is used to set the value of the label.
 * @param text used to separate the label from the rich text editor.
 * @param fontSize used to adjust the size of the label text.
 * @param textColor used to change the text color.
 * @param textStyle used to set the overall text for example making the text bold or italic.
 */
data class LabelProperties(
    val text: String = "Title",
    val fontSize: Int = 11,
    val textColor: Color = Color.Black,
    val textStyle: TextStyle? = null,
)
