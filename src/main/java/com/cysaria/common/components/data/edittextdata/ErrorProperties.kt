package com.cysaria.common.components.data.edittextdata

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

/**
 * @param text used to display the error message.
 * @param fontSize used to adjust the size of the font.
 * @param textColor used to change the color text.
 * @param textStyle used to set the overall text for example making the text bold or italic.
 * @param customModifier used to add custom padding and set a custom modifier on the error label.
 *
 */
data class ErrorProperties(
    val text: String = "Error state error state",
    val fontSize: Int = 11,
    val textColor: Color = Color.Red,
    val textStyle: TextStyle? = null,
    val customModifier: Modifier? = null,
) {
    /**
     * Declared in the body, so it is left out of equals, hashCode and copy(). A copy resets it to
     * this default even if it was reassigned, and customModifier is stored apart from it.
     */
    var errorModifier: Modifier = Modifier
        .fillMaxWidth()
        .padding(start = 1.dp, top = 5.dp)
}
