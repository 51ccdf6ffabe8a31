/*
 * Draws a full-width row with a black label at the start and a smaller blue label pushed to the
 * far end, each sending taps to its own callback. Both callbacks default to no-ops, so either
 * label can be left non-interactive.
 */
package com.cysaria.parking.common

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.common.ui.theme.pure_blue_color

// Two clickable single-line labels side by side in one row, with a flexible gap between them.
@Composable
fun TwoTextViewsInOneRow(
    text1: String,
    text2: String,
    onClickText1: () -> Unit = {},
    onClickText2: () -> Unit = {}
) {
    // Full width gives the weighted spacer leftover room to fill, and vertical centring lines up
    // the 14sp and 12sp texts.
    Row(
        modifier = Modifier
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A single line with ellipsis keeps a long first label from wrapping and growing the row's
        // height.
        Text(
            text = text1,
            modifier = Modifier.noRippleClickable {
                onClickText1()
            },
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = RtaOneTheme.typography.semiBoldHeading.copy(
                color = pure_black_color,
                fontSize = 14.sp,
            )
        )
        // Weight 1f gives the spacer all width left after both texts are measured: a 360dp row
        // with 100dp and 60dp texts leaves 200dp here, so text2 sits flush right.
        Spacer(modifier = Modifier.weight(1f))
        // Both labels copy the same heading style and differ only in colour and font size.
        Text(
            text = text2,
            modifier = Modifier.noRippleClickable { onClickText2() },
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = RtaOneTheme.typography.semiBoldHeading.copy(
                color = pure_blue_color,
                fontSize = 12.sp,
            )
        )
    }
}
