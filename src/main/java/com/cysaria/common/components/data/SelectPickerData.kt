/*
 * Holds the look of a select-picker row and turns it into one Compose Modifier chain built from
 * padding, full width, a rounded background, a one-dp rounded border and a fixed height. The
 * trailing-icon fields and textData are only stored here and feed nothing in this class.
 */
package com.cysaria.common.components.data

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.cysaria.common.R
import com.cysaria.common.ui.theme.gray_color_50
import com.cysaria.common.ui.theme.pure_white_color

/**
 * Padding values and cornerRadius are plain Ints that become dp only inside rowContainerModifier.
 * For example, cornerRadius 6 gives 6.dp corners on both the background and the border.
 */
data class SelectPickerData(
    val containerStartPaddingModifier: Int = 0,
    val containerEndPaddingModifier: Int = 0,
    val containerTopPaddingModifier: Int = 0,
    val containerBottomPaddingModifier: Int = 0,
    val borderColor: Color = gray_color_50,
    val cornerRadius: Int = 6,
    val backgroundColor: Color = pure_white_color,
    val containerHeight: Dp = 48.dp,
    val trailingIconVisible: Boolean = true,
    val trailingIcon : Int = R.drawable.ic_arrow_drop_down,
    val trailingIconPaddingEnd:Int = 12,
    val textData : SelectPickerDataTextData = SelectPickerDataTextData(),
) {

    /**
     * Padding comes first, so it sits outside the background and border. The height is applied
     * last. The chain is built once at construction, and copy() rebuilds it. Being a body
     * property, it is left out of equals and hashCode.
     */
    val rowContainerModifier = Modifier
        .padding(
            start = containerStartPaddingModifier.dp,
            top = containerTopPaddingModifier.dp,
            end = containerEndPaddingModifier.dp,
            bottom = containerBottomPaddingModifier.dp
        )
        .fillMaxWidth()
        .background(backgroundColor, shape = RoundedCornerShape(cornerRadius.dp))
        .border(width = 1.dp, color = borderColor, shape = RoundedCornerShape(cornerRadius.dp))
        .height(containerHeight)

}
