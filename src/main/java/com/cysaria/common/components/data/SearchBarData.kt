/*
 * Holds the settings for a search bar (icons, placeholder, colors, text styles, sizes, an event
 * key and three callbacks), all with defaults, and builds two Compose modifiers from them when an
 * instance is created.
 */
package com.cysaria.common.components.data

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

import com.cysaria.common.R
import com.cysaria.common.ui.theme.color_gray
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.common.ui.theme.pure_blue_color
import com.cysaria.common.ui.theme.pure_white_color

/**
 * Icon fields hold drawable resource IDs, and the margin and radius fields are plain dp counts
 * that the modifiers below turn into Dp.
 */
data class SearchBarData(
    val searchIcon: Int = R.drawable.search_icon_dashboard,
    val recordIcon: Int = R.drawable.record_icon_dashboard,
    val placeHolderText: String = "",
    val containerHorizontalMargin: Int = 16,
    val containerVerticalMargin: Int = 5,
    val leadingIconVisible: Boolean = true,
    val trailingIconVisible: Boolean = true,
    val cornerRadius: Int = 6,
    val backgroundColor: Color = pure_white_color,
    val focusedIndicatorColor: Color = Color.Transparent,
    val unfocusedIndicatorColor: Color = Color.Transparent,
    val cursorColor: Color = pure_blue_color,
    val textColor: Color = pure_black_color,
    val placeHolderColor: Color = color_gray,
    val value: String = "",
    val textStyle: TextStyle? = null,
    val placeHolderStyle: TextStyle? = null,
    val searchbarHeight: Int = 40,
    val onEventKey: String = "",
    val borderColor: Color = Color.Transparent,
    val keyBoardAction: () -> Unit = {},
    val leadingIconClick: () -> Unit = {},
    val trailingIconClick: () -> Unit = {},

    ) {
    // Declared in the body, so equals and hashCode ignore it, while copy rebuilds it from the new
    // values.
    val containerModifier = Modifier
        .padding(horizontal = containerHorizontalMargin.dp, vertical = containerVerticalMargin.dp)
    // Padding comes before border, so the 1 dp rounded border sits inside the margins: 16 dp at
    // the sides and 5 dp at top and bottom by default.
    val fieldModifier = Modifier
        .padding(horizontal = containerHorizontalMargin.dp, vertical = containerVerticalMargin.dp)
        .fillMaxWidth()
        .heightIn(min = 40.dp).border(
            width = 1.dp,
            color = borderColor,
            shape = RoundedCornerShape(cornerRadius.dp)
        )
}
