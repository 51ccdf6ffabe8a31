/*
 * Draws a compact two-segment icon toggle: a bordered, rounded row holding two equal boxes, each
 * showing one icon and reporting its own index (0 or 1) through onSelectionChange when tapped. The
 * composable keeps no state of its own. The caller passes selectedIndex and must update it from
 * the callback for the highlight to move between segments.
 */
package com.cysaria.dashboard.more.rtaLocation.common

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.cysaria.common.R
import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.ui.theme.color_8E8F4
import com.cysaria.common.ui.theme.color_E8E8F4

/**
 * Only selectedIndex values 0 and 1 highlight a segment; any other value leaves both segments
 * transparent.
 */
@Composable
fun TwoOptionToggle(
    firstIcon: Int,
    secondIcon: Int,
    selectedIndex: Int,
    onSelectionChange: (Int) -> Unit
) {
    // The border and clip use the same 6dp corner shape, so the highlighted segment backgrounds
    // stay inside the rounded outline. The row wraps two 38dp boxes, giving 76dp by 32dp.
    Row(
        modifier = Modifier
            .wrapContentWidth()
            .height(32.dp)
            .border(1.dp, color_E8E8F4, RoundedCornerShape(6.dp))
            .clip(RoundedCornerShape(6.dp)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Segment 1
        Box(
            modifier = Modifier
                .width(38.dp)
                .fillMaxHeight()
                .clickable { onSelectionChange(0) }
                .background(if (selectedIndex == 0) color_E8E8F4 else Color.Transparent)
                .clickable { onSelectionChange(0) },
            contentAlignment = Alignment.Center
        ) {
            // The tint stays the same whatever the selection, so only the box background marks the
            // chosen segment.
            Icon(
                painter = painterResource(id = firstIcon),
                contentDescription = null,
                tint = color_171C8F
            )
        }

        // Segment 2
        Box(
            modifier = Modifier
                .width(38.dp)
                .fillMaxHeight()
                .clickable { onSelectionChange(1) }
                .background(if (selectedIndex == 1) color_8E8F4 else Color.Transparent)
                .clickable { onSelectionChange(1) },
            contentAlignment = Alignment.Center
        ) {
            // Same fixed tint as the first icon, so the two segments differ only by icon resource
            // and highlight.
            Icon(
                painter = painterResource(id = secondIcon),
                contentDescription = null,
                tint = color_171C8F
            )
        }
    }
}

@Preview
@Composable
private fun Component_Preview(){
    // With an empty callback the preview stays fixed on segment 0.
    TwoOptionToggle(R.drawable.ic_map_view, R.drawable.ic_list_iew, 0){}
}
