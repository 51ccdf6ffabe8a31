/*
 * Draws an "or" separator: a translucent blue dashed line on each side of a small gray label.
 * LineComponent lays out the row, and each side cell holds one dashLine canvas.
 */
package com.cysaria.common.components

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cysaria.common.R
import com.cysaria.common.ui.theme.Gray_color_80
import com.cysaria.common.ui.theme.Pure_blue_color
import com.cysaria.common.ui.theme.RtaOneTheme

@Composable
fun dashLine(){
    // Dash pattern in pixels, not dp: 5 px drawn, then 3 px gap, starting at phase 0.
    val pathEffect = PathEffect.dashPathEffect(floatArrayOf(5f, 3f), 0f)

    Canvas(
        modifier = Modifier
            .fillMaxWidth()
            .height(0.5.dp)
    ) {
        drawLine(
            color = Pure_blue_color.copy(0.4f),
            start = Offset(1f, 0f), // Adjust for inset
            end = Offset(size.width - 5, 0f), // Adjust for inset
            strokeWidth = 1f,
            pathEffect =  pathEffect
        )
    }
}

@Composable
fun LineComponent(modifier: Modifier = Modifier) {

    // Minimum intrinsic height sizes the row to the label, so the thin canvases are centered
    // against the text.
    Row(
        modifier = modifier
            .height(IntrinsicSize.Min)
            .fillMaxWidth()
            .padding(start = 0.dp, end = 0.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Both side cells have weight 1, so they split equally whatever width is left after the
        // label is measured.
        Row(
            modifier = Modifier.weight(1f),
            verticalAlignment = Alignment.Top
        ) {
            dashLine()
        }
        Text(
            text = stringResource(R.string.common_or),
            modifier = Modifier.padding(start = 2.dp, end = 2.dp),
            color = Gray_color_80,
            style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 13.sp)
        )
        Row(
            modifier = Modifier.weight(1f),
            verticalAlignment = Alignment.Top
        ) {
            dashLine()
        }
    }
}
