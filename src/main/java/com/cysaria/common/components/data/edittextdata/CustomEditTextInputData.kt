package com.cysaria.common.components.data.edittextdata

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.cysaria.common.components.data.Margin

/**
 * @param labelVisible shows label if true.
 * @param errorVisible shows error if true.
 * @param labelProperties used to add the title of the rich text editor.
 * @param errorProperties if the rich text editor is in error mode then shows then display the
 * error message depending on the text passed in here.
 * @param editText designed to hold all the properties which are specific to the rich text editor
 * view to modify the view colors and other traits
 */
data class CustomEditTextInputData(
    val labelVisible: Boolean = false,
    val errorVisible: Boolean = true,
    val labelProperties: LabelProperties = LabelProperties(),
    val errorProperties: ErrorProperties = ErrorProperties(),
    val editText: EditTextData = EditTextData(),
    val containerMargin: Margin = Margin(10, 10, 10, 10),
) {
    /**
     * Only start and top of the margin are read: start pads both left and right, and top pads both
     * top and bottom, so end and bottom have no effect. Because this is computed in the
     * constructor, copy() with a new margin rebuilds it.
     */
    val containerModifier: Modifier = Modifier
        .fillMaxWidth()
        .padding(
            horizontal = containerMargin.start.dp,
            vertical = containerMargin.top.dp,
        )
    /**
     * Fixed label inset of 1dp by 7dp that does not follow containerMargin.
     */
    val labelModifier: Modifier = Modifier.padding(horizontal = 1.dp, vertical = 7.dp)
}
