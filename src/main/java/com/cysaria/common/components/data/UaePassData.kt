/*
 * Holds card and image dimensions as plain dp counts and turns some of them into ready Compose
 * modifiers on construction.
 */
package com.cysaria.common.components.data

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.cysaria.common.R

data class UaePassData(
    val cardHorizontalMargin: Int = 20,
    val cardVerticalMargin: Int = 8,
    val cardTopMargin: Int = 8,
    val cardBottomMargin: Int = 8,
    val cornerRadius: Int = 10,
    val backgroundColor: Color = Color.White,
    val cardElevation: Int = 4,

    val imageVerticalPadding: Int = 6,
    val imageHorizontalPadding: Int = 0,
    val resId: Int = R.drawable.uae_pass_image,
    val contentDescription: String = "uae pass image"
) {
    /**
     * Built once per instance from the constructor values, so copy() with new margins rebuilds it;
     * defaults give 20dp start and end and 8dp top and bottom padding, then full width.
     */
    val cardModifier: Modifier = Modifier
        .padding(
            start = cardHorizontalMargin.dp,
            top = cardTopMargin.dp,
            end = cardHorizontalMargin.dp,
            bottom = cardBottomMargin.dp
        )
        .fillMaxWidth()
        .wrapContentHeight()

    /**
     * With the defaults this pads 0dp horizontally and 6dp vertically, then wraps the image width.
     */
    val imageModifier: Modifier = Modifier
        .padding(horizontal = imageHorizontalPadding.dp, vertical = imageVerticalPadding.dp)
        .wrapContentWidth()
}
