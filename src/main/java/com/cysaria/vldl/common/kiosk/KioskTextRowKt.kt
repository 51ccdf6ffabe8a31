/*
 * Draws one horizontally centered row with a small location-pin icon followed by a caption. The
 * icon tint and the text color both use color_171C8F.
 */
package com.cysaria.vldl.common.kiosk

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_171C8F

/**
 * The default modifier adds 10 dp padding on all sides. Passing any modifier replaces that
 * default, so callers must add their own padding. An empty title still draws the icon.
 */
@Composable
fun KioskTextRow(
    title: String = "",
    modifier: Modifier = Modifier
        .padding(horizontal = 10.dp, vertical = 10.dp)
) {
    Row(
        modifier = modifier
            .background(color = Color.Transparent),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // With a null contentDescription, accessibility services skip the icon and read only the
        // caption.
        Image(
            painter = painterResource(com.cysaria.common.R.drawable.location_pin),
            contentDescription = null,
            modifier = Modifier
                .size(12.dp),
            colorFilter = ColorFilter.tint(color = color_171C8F)
        )
        // The theme heading style is copied with its size and line height changed, so the 12 sp
        // text matches the 12 dp icon.
        Text(
            modifier = Modifier,
            text = title,
            style = RtaOneTheme.typography.headingTwoRegular.copy(
                color = color_171C8F,
                fontSize = 12.sp,
                lineHeight = 15.sp
            ),
        )
    }
}
