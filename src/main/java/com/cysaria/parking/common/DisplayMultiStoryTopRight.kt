/*
 * Stacks a single-line caption above the caller's start time in small grey text, with the pair
 * anchored at the top end of whatever width the parent gives.
 */
package com.cysaria.parking.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_53565A

// Multi-story top-right label: places a check-in caption and the start time
// in the top-right corner.
@Composable
fun DisplayMultiStoryTopRight(startTime: String) {
    // The box fills the width so that the column's TopEnd alignment reaches the right edge; the
    // column's own align modifier overrides the box's TopStart default.
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = Modifier
            .fillMaxWidth()
    ) {
        // Start alignment inside the column lines the caption and time up on their left edges,
        // even though the column as a whole sits at the top end.
        Column(
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top,
            modifier = Modifier.align(Alignment.TopEnd)
        ) {
            // Turning off font padding removes the extra space above and below the text, so the
            // two 10sp lines sit tight together.
            Text(
                text = stringResource(com.cysaria.parking.R.string.mscp_check_in),
                softWrap = false,
                overflow = TextOverflow.Ellipsis,
                style = RtaOneTheme.typography.bodyRegular.copy(
                    fontSize = 10.sp, platformStyle = PlatformTextStyle(includeFontPadding = false),
                    color = color_53565A
                ),
                maxLines = 1,
            )
            // The string is shown as passed, with no formatting; only the semi-bold style sets it
            // apart from the caption.
            Text(
                text = startTime,
                softWrap = false,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier.padding(start = 0.dp),
                maxLines = 1,
                style = RtaOneTheme.typography.semiBoldHeading.copy(
                    fontSize = 10.sp, platformStyle = PlatformTextStyle(includeFontPadding = false),
                    color = color_53565A
                ),
            )
        }
    }
}
