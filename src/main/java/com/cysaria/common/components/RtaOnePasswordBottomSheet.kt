/*
 * Draws a static white info panel: a header row with an info icon and a bold title, a grey body
 * paragraph, then five indented bullet rows, each an 8dp grey dot beside 13sp text. It takes no
 * parameters and holds no state, so what it shows depends only on the string and drawable
 * resources and on RtaOneTheme typography. Every text reads the same string resource id,
 * common_enter_password. All vertical spacing comes from top padding on each child rather than
 * from the Column's arrangement.
 */
package com.cysaria.common.components

import androidx.compose.foundation.Image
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
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.common.R
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.ui.theme.color_53565A
import com.cysaria.common.ui.theme.color_D9D9D9

@Composable
fun RTABottomSheetPasswordHint() {
    // Fills the width its caller allows and paints white behind the content. TopStart pins the
    // single Column child to the top-left when the Box is wider than the column.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = Color.White
            ), contentAlignment = Alignment.TopStart
    ) {
        // Arrangement.Top adds no gaps, so spacing comes from children's top padding: 24dp before
        // the header, then 12dp before the body and before each of the five bullets, which is 24 +
        // 12 + 5 × 12 = 96dp of vertical padding in total.
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // With no width modifier this Row wraps its children, so Arrangement.Center has no
            // spare width to distribute and the icon and title sit side by side from the start
            // edge.
            Row(
                modifier = Modifier.padding(top = 24.dp),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Center
            ) {
                // No size modifier is applied, so the icon is drawn at the drawable's intrinsic
                // size.
                Image(
                    painter = painterResource(id = R.drawable.ic_info_blue),
                    contentDescription = ""
                )
                // The explicit 15sp fontSize takes precedence over the size in subTitleBold, while
                // weight and family still come from that style. The 8dp start padding is the gap
                // after the icon.
                Text(
                    text = stringResource(id = R.string.common_enter_password),
                    color = color_171C8F,
                    style = RtaOneTheme.typography.subTitleBold,
                    fontSize = 15.sp,
                    modifier = Modifier
                        .padding(start = 8.dp),
                )
            }
            // As a direct Column child with no start padding, the body text lines up with the
            // header's left edge rather than with the indented bullets below.
            Text(
                text = stringResource(id = R.string.common_enter_password),
                color = color_53565A,
                style = RtaOneTheme.typography.bodyRegular,
                fontSize = 13.sp,
                modifier = Modifier
                    .padding(top = 12.dp),
            )


            // First of five bullet rows with identical layout. align(Start) matches the Column's
            // own horizontalAlignment, and the 12dp start padding indents the bullets relative to
            // the header and body. Any spacing change has to be made in each of the five copies.
            Row(
                modifier = Modifier
                    .align(Alignment.Start)
                    .padding(start = 12.dp, top = 12.dp),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start
            ) {
                // width and height force the dot to 8×8dp whatever the drawable's intrinsic size,
                // and the tint recolours it to color_D9D9D9. align(CenterVertically) overrides the
                // Row's Top alignment for this child, so the dot centres against the text line.
                Icon(
                    modifier = Modifier
                        .width(8.dp)
                        .height(8.dp)
                        .align(
                            Alignment.CenterVertically
                        ),
                    painter = painterResource(id = R.drawable.stepper_unselected_ellipse),
                    contentDescription = "",
                    tint = color_D9D9D9
                )
                // A Spacer with only padding(4dp) measures 4 + 4 = 8dp wide, which is the gap
                // between the dot and the text.
                Spacer(modifier = Modifier.padding(4.dp))
                // No colour is passed here, so the colour comes from headingTwoRegular or, if that
                // style leaves it unspecified, from the ambient content colour. The 13sp fontSize
                // overrides the style's size.
                Text(
                    text = stringResource(id = R.string.common_enter_password),
                    style = RtaOneTheme.typography.headingTwoRegular,
                    fontSize = 13.sp,
                    modifier = Modifier
                        .align(Alignment.CenterVertically),
                )
            }
            // Second bullet row, laid out exactly like the first.
            Row(
                modifier = Modifier
                    .align(Alignment.Start)
                    .padding(start = 12.dp, top = 12.dp),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start
            ) {
                Icon(
                    modifier = Modifier
                        .width(8.dp)
                        .height(8.dp)
                        .align(
                            Alignment.CenterVertically
                        ),
                    painter = painterResource(id = R.drawable.stepper_unselected_ellipse),
                    contentDescription = "",
                    tint = color_D9D9D9
                )
                Spacer(modifier = Modifier.padding(4.dp))
                Text(
                    text = stringResource(id = R.string.common_enter_password),
                    style = RtaOneTheme.typography.headingTwoRegular,
                    fontSize = 13.sp,
                    modifier = Modifier
                        .align(Alignment.CenterVertically),
                )
            }
            Row(
                modifier = Modifier
                    .align(Alignment.Start)
                    .padding(start = 12.dp, top = 12.dp),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start
            ) {
                Icon(
                    modifier = Modifier
                        .width(8.dp)
                        .height(8.dp)
                        .align(
                            Alignment.CenterVertically
                        ),
                    painter = painterResource(id = R.drawable.stepper_unselected_ellipse),
                    contentDescription = "",
                    tint = color_D9D9D9
                )
                Spacer(modifier = Modifier.padding(4.dp))
                // fontSize is given before style here, but named arguments make this identical to
                // the earlier bullet texts.
                Text(
                    text = stringResource(id = R.string.common_enter_password),
                    fontSize = 13.sp,
                    style = RtaOneTheme.typography.headingTwoRegular,
                    modifier = Modifier
                        .align(Alignment.CenterVertically),
                )
            }
            Row(
                modifier = Modifier
                    .align(Alignment.Start)
                    .padding(start = 12.dp, top = 12.dp),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start
            ) {
                Icon(
                    modifier = Modifier
                        .width(8.dp)
                        .height(8.dp)
                        .align(
                            Alignment.CenterVertically
                        ),
                    painter = painterResource(id = R.drawable.stepper_unselected_ellipse),
                    contentDescription = "",
                    tint = color_D9D9D9
                )
                Spacer(modifier = Modifier.padding(4.dp))
                Text(
                    text = stringResource(id = R.string.common_enter_password),
                    fontSize = 13.sp,
                    style = RtaOneTheme.typography.headingTwoRegular,
                    modifier = Modifier
                        .align(Alignment.CenterVertically),
                )
            }
            // Fifth and last bullet row. Nothing below it adds bottom padding, so the white panel
            // ends directly under this row's text and any space below must come from the caller.
            Row(
                modifier = Modifier
                    .align(Alignment.Start)
                    .padding(start = 12.dp, top = 12.dp),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start
            ) {
                Icon(
                    modifier = Modifier
                        .width(8.dp)
                        .height(8.dp)
                        .align(
                            Alignment.CenterVertically
                        ),
                    painter = painterResource(id = R.drawable.stepper_unselected_ellipse),
                    contentDescription = "",
                    tint = color_D9D9D9
                )
                Spacer(modifier = Modifier.padding(4.dp))
                Text(
                    text = stringResource(id = R.string.common_enter_password),
                    fontSize = 13.sp,
                    style = RtaOneTheme.typography.headingTwoRegular,
                    modifier = Modifier
                        .align(Alignment.CenterVertically),
                )
            }
        }
    }
}
