/*
 * Carries the text, icon and visibility flags for a language-change top bar, along with fixed
 * modifiers for its row, text and icon.
 */
package com.cysaria.common.components.data

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.cysaria.common.R

data class LanguageChangeTopBarData(
    val textValue: String = "العربية",
    val resIconId: Int = R.drawable.drop_down_blue_icon,
    val isIconVisible: Boolean = true,
    val viewVisible: Boolean = true,
) {
    /**
     * Declared in the class body, so these modifiers are left out of equals, hashCode and copy and
     * are the same for every instance.
     */
    val rowContainerModifier: Modifier =
        Modifier
            .fillMaxWidth()
    val textModifierModifier: Modifier =
        Modifier
            .padding(start = 0.dp)
    /**
     * Wraps to the icon's size and places it 5 dp after the text.
     */
    val iconModifierModifier: Modifier =
        Modifier
            .wrapContentSize()
            .padding(start = 5.dp)
}
