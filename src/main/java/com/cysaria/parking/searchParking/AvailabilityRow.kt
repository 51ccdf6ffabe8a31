/*
 * Draws a static availability legend: a label cell followed by high, medium and low cells. Each
 * cell is a Text styled from the theme's bodyRegular, copied with 12sp size and centred text. The
 * lambda takes AnimatedVisibilityScope as its receiver, so AnimatedAvailabilityRow can pass it
 * straight in as AnimatedVisibility content; it reads no state or inputs.
 */
package com.cysaria.parking.searchParking

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_61B66E
import com.cysaria.common.ui.theme.color_E71425
import com.cysaria.common.ui.theme.color_FD7022
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.common.ui.theme.pure_white_color

/**
 * All four cells use weight(1f), so the row width is split evenly; a 360dp-wide row gives each
 * cell 90dp, and every cell is 21dp tall.
 */
internal val AvailabilityRow: @Composable (AnimatedVisibilityScope.() -> Unit) = {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(21.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Modifier order matters here. Background comes before fillMaxHeight, so the fill covers
        // the whole 21dp cell. wrapContentHeight then measures the text at its own height and
        // centres it inside; placing it before background would shade only the text's height.
        // Ellipsis cuts text that overflows its cell.
        Text(
            text = "Availability:",
            modifier = Modifier
                .weight(1f)
                .background(pure_white_color)
                .fillMaxHeight()
                .wrapContentHeight(align = Alignment.CenterVertically),
            overflow = TextOverflow.Ellipsis,
            style = RtaOneTheme.typography.bodyRegular.copy(
                color = pure_black_color,
                fontSize = 12.sp,
                textAlign = TextAlign.Center
            )
        )
        // Same cell layout as the label, but white text on color_E71425 instead of black on white.
        Text(
            text = "high",
            modifier = Modifier
                .weight(1f)
                .background(color_E71425)
                .fillMaxHeight()
                .wrapContentHeight(align = Alignment.CenterVertically),
            overflow = TextOverflow.Ellipsis,
            style = RtaOneTheme.typography.bodyRegular.copy(
                color = pure_white_color,
                fontSize = 12.sp,
                textAlign = TextAlign.Center
            )
        )
        // Medium cell: white text on color_FD7022.
        Text(
            text = "medium",
            modifier = Modifier
                .weight(1f)
                .background(color_FD7022)
                .fillMaxHeight()
                .wrapContentHeight(align = Alignment.CenterVertically),
            overflow = TextOverflow.Ellipsis,
            style = RtaOneTheme.typography.bodyRegular.copy(
                color = pure_white_color,
                fontSize = 12.sp,
                textAlign = TextAlign.Center
            )
        )
        // Last cell, white text on color_61B66E; weighted like the others, it ends at the row's
        // right edge.
        Text(
            text = "low",
            modifier = Modifier
                .weight(1f)
                .background(color_61B66E)
                .fillMaxHeight()
                .wrapContentHeight(align = Alignment.CenterVertically),
            overflow = TextOverflow.Ellipsis,
            style = RtaOneTheme.typography.bodyRegular.copy(
                color = pure_white_color,
                fontSize = 12.sp,
                textAlign = TextAlign.Center
            )
        )
    }

}
