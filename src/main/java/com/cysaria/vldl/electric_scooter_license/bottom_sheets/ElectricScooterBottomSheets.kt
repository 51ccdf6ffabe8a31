/*
 * Builds the content of a bottom sheet that shows the terms and conditions for an electric scooter
 * permit. From top to bottom it draws a centred drag handle, a grey rounded title bar, an
 * introductory paragraph and five bulleted points, all taken from string resources. Everything
 * sits in one top-aligned column that fills the width and wraps its height, so the sheet grows
 * with the length of the translated text. It takes no parameters and holds no state. It reads
 * colours and type styles from RtaOneTheme.
 */
package com.cysaria.vldl.electric_scooter_license.bottom_sheets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.common.R
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.pure_black_color

/**
 * Takes no inputs and exposes no callbacks, so the displayed text changes only with the locale or
 * the string resources.
 */
@Composable
fun TermAndConditionBottomSheet() {
    // Used only for the gap between the handle and the title bar; every other gap is a literal dp
    // value.
    val spacing = 24.dp
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The column aligns its children to the start, so this full-width row with centred
        // arrangement is what centres the handle horizontally.
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // A Divider with explicit 3dp height and 32dp width serves as the short handle bar
            // rather than a full-width rule.
            Divider(
                modifier = Modifier
                    .height(3.dp)
                    .width(32.dp),
                color = RtaOneTheme.colors.grayColor70
            )
        }

        Spacer(modifier = Modifier.height(spacing))

        // Padding comes before height, so the 48dp grey area sits inside a 4dp inset and the box
        // is 52dp tall overall. Clip comes before background so the grey fill follows the 6dp
        // rounded corners.
        Box(
            modifier = Modifier
                .padding(start = 4.dp, top = 4.dp, end = 4.dp)
                .height(48.dp)
                .fillMaxWidth()
                .clip(RoundedCornerShape(6.dp))
                .background(color_F6F6F6),
            contentAlignment = Alignment.CenterStart
        ) {
            // CenterStart alignment plus 12dp start padding keeps the title vertically centred in
            // the 48dp bar and clear of its rounded edge.
            Text(
                text = stringResource(R.string.terms_conditions_label),
                modifier = Modifier
                    .padding(start = 12.dp),
                style = RtaOneTheme.typography.semiBoldHeading.copy(fontSize = 14.sp),
            )
        }

        // The paragraph is a direct child of the column, so it spans the full width and wraps
        // instead of being clipped.
        Text(
            text = stringResource(R.string.spr_electric_permit_Detail),
            modifier = Modifier.padding(start = 5.dp, top = 15.dp),
            style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 14.sp),
        )

        // This is the first of five bullet rows that share one layout. Its 13dp top padding
        // separates the list from the paragraph, while the later rows use 2dp. The 16dp side
        // padding indents the bullets relative to the paragraph.
        Row(
            modifier = Modifier
                .padding(start = 16.dp, top = 13.dp, end = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The bullet is a separate Text so that, when the point wraps, its continuation lines
            // stay indented past the bullet. Turning off font padding on both texts, with top
            // alignment, lines up the glyph with the first line of the point.
            Text(
                text = "\u2022",
                modifier = Modifier
                    .padding(end = 8.dp), style = RtaOneTheme.typography.bodyRegular.copy(
                    fontSize = 12.sp,
                    platformStyle = PlatformTextStyle(includeFontPadding = false),
                )
            )
            // The explicit colour overrides the theme's body colour. The 15sp line height on 12sp
            // text keeps wrapped lines slightly apart.
            Text(
                text = stringResource(id = R.string.spr_electric_permit_Detail_point1),
                style = RtaOneTheme.typography.bodyRegular.copy(
                    color = pure_black_color,
                    fontSize = 12.sp,
                    lineHeight = 15.sp,
                    platformStyle = PlatformTextStyle(includeFontPadding = false),
                )
            )

        }
        // Second point; 2dp top padding keeps consecutive points tight.
        Row(
            modifier = Modifier
                .padding(start = 16.dp, top = 2.dp, end = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = "\u2022",
                modifier = Modifier
                    .padding(end = 8.dp), style = RtaOneTheme.typography.bodyRegular.copy(
                    fontSize = 12.sp,
                    platformStyle = PlatformTextStyle(includeFontPadding = false),
                )
            )
            Text(
                text = stringResource(id = R.string.spr_electric_permit_Detail_point2),
                style = RtaOneTheme.typography.bodyRegular.copy(
                    color = pure_black_color,
                    fontSize = 12.sp,
                    lineHeight = 15.sp,
                    platformStyle = PlatformTextStyle(includeFontPadding = false),
                )
            )

        }

        // Third point, with the same layout as the second.
        Row(
            modifier = Modifier
                .padding(start = 16.dp, top = 2.dp, end = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = "\u2022",
                modifier = Modifier
                    .padding(end = 8.dp), style = RtaOneTheme.typography.bodyRegular.copy(
                    fontSize = 12.sp,
                    platformStyle = PlatformTextStyle(includeFontPadding = false),
                )
            )
            Text(
                text = stringResource(id = R.string.spr_electric_permit_Detail_point3),
                style = RtaOneTheme.typography.bodyRegular.copy(
                    color = pure_black_color,
                    fontSize = 12.sp,
                    lineHeight = 15.sp,
                    platformStyle = PlatformTextStyle(includeFontPadding = false),
                )
            )

        }
        // Fourth point, with the same layout as the second.
        Row(
            modifier = Modifier
                .padding(start = 16.dp, top = 2.dp, end = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = "\u2022",
                modifier = Modifier
                    .padding(end = 8.dp), style = RtaOneTheme.typography.bodyRegular.copy(
                    fontSize = 12.sp,
                    platformStyle = PlatformTextStyle(includeFontPadding = false),
                )
            )
            Text(
                text = stringResource(id = R.string.spr_electric_permit_Detail_point4),
                style = RtaOneTheme.typography.bodyRegular.copy(
                    color = pure_black_color,
                    fontSize = 12.sp,
                    lineHeight = 15.sp,
                    platformStyle = PlatformTextStyle(includeFontPadding = false),
                )
            )

        }
        // Fifth and last point. The extra 15dp bottom padding adds to the column's 12dp vertical
        // padding to leave space below the list.
        Row(
            modifier = Modifier
                .padding(start = 16.dp, top = 2.dp, end = 16.dp, bottom = 15.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = "\u2022",
                modifier = Modifier
                    .padding(end = 8.dp), style = RtaOneTheme.typography.bodyRegular.copy(
                    fontSize = 12.sp,
                    platformStyle = PlatformTextStyle(includeFontPadding = false),
                )
            )
            Text(
                text = stringResource(id = R.string.spr_electric_permit_Detail_point5),
                style = RtaOneTheme.typography.bodyRegular.copy(
                    color = pure_black_color,
                    fontSize = 12.sp,
                    lineHeight = 15.sp,
                    platformStyle = PlatformTextStyle(includeFontPadding = false),
                )
            )

        }
    }
}
