/*
 * Draws a fixed sorting screen for fines with Jetpack Compose: a Scaffold holds a top bar and one
 * column of content. The column stacks a tinted header strip with a total label, a row of three
 * outlined text buttons, and a second tinted header strip. No state is read or kept, and every
 * text, including the count in the total label, is a literal, so the screen looks the same on
 * every render.
 */
package com.cysaria.services.fines.main

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_8B8DC7
import com.cysaria.common.ui.theme.color_CACBCB
import com.cysaria.common.ui.theme.color_E8E8F4
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.color_gray_fonc
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.common.ui.theme.pure_white_color

@Preview
@Composable
fun SortFineScreen() {
    // The content lambda gets the scaffold's inner padding as it and does not pass it on to
    // ScreenContent.
    Scaffold(
        topBar = { TopBar() },
        backgroundColor = color_F6F6F6,
        content = { ScreenContent()},
    )
}

@Composable
private fun ScreenContent() {
    // wrapContentHeight makes the column only as tall as its three rows need, not the whole
    // scaffold body.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
    ) {
        // Modifier order matters: padding comes before background, so the 16dp top gap stays
        // untinted and only the 44dp band is colored, 60dp in all.
        Row(
            modifier = Modifier
                .padding(top = 16.dp)
                .fillMaxWidth()
                .height(44.dp)
                .background(color_E8E8F4),
            verticalAlignment = Alignment.CenterVertically) {
            // The explicit fontSize overrides the size in the copied semiBoldHeading style, and
            // includeFontPadding false drops Android's extra font padding so the text centers in
            // the 44dp band by its glyphs.
            Text(
                modifier = Modifier.padding(start = 16.dp),
                text = "Total (3)",
                fontSize = 16.sp,
                style = RtaOneTheme.typography.semiBoldHeading.copy(
                    color = pure_black_color,
                    platformStyle = PlatformTextStyle(includeFontPadding = false),
                )
            )
        }
        // The row has no weight or scroll, so each button is measured in turn with whatever width
        // the earlier ones left.
        Row(modifier = Modifier
            .fillMaxWidth()
            .padding(top = 12.dp)){
            // Because padding sits in the modifier passed to the button, the 12dp start gap lies
            // outside the border, and heightIn caps the button at 38dp; with enabled true the
            // disabled colors take no effect.
            TextButton(
                onClick = { },
                modifier = Modifier
                    .wrapContentWidth()
                    .heightIn(max = 38.dp)
                    .padding(start = 12.dp),
                enabled = true,
                shape = RoundedCornerShape(6.dp),
                border = BorderStroke(1.dp, color_8B8DC7),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = pure_white_color,
                    disabledBackgroundColor = color_CACBCB,
                    disabledContentColor = color_gray_fonc
                )
            ) {

                // This label is the same as the second button's; the two buttons differ only in
                // start padding, 12dp against 4dp.
                Text(text = "حسب الأحدث")
            }
            TextButton(
                onClick = { },
                modifier = Modifier
                    .wrapContentWidth()
                    .heightIn(max = 38.dp)
                    .padding(start = 4.dp),
                enabled = true,
                shape = RoundedCornerShape(6.dp),
                border = BorderStroke(1.dp, color_8B8DC7),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = pure_white_color,
                    disabledBackgroundColor = color_CACBCB,
                    disabledContentColor = color_gray_fonc
                )
            ) {

                Text(text = "حسب الأحدث")
            }

            // padding follows width and height, so the 20dp start gap comes out of the fixed
            // 120dp, leaving 100dp for the bordered button; contentPadding of 0dp removes the
            // default inner padding.
            TextButton(
                onClick = { },
                modifier = Modifier
                    .width(120.dp)
                    .height(38.dp)
                    .padding(start = 20.dp),
                enabled = true,
                shape = RoundedCornerShape(6.dp),
                border = BorderStroke(1.dp, color_8B8DC7),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = pure_white_color,
                    disabledBackgroundColor = color_CACBCB,
                    disabledContentColor = color_gray_fonc
                ),
                contentPadding = PaddingValues(0.dp)
            ) {
                // Icon and text ask for 24dp plus 96dp, 120dp, but only 100dp remain, so the
                // text's width is clamped to about 76dp and a longer label ends in an ellipsis on
                // one line.
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // A null contentDescription makes accessibility services skip the icon,
                    // leaving the label beside it to carry the meaning.
                    Icon(imageVector = Icons.Default.Add,
                        contentDescription = null,
                        modifier = Modifier.size(24.dp))
                    Text(modifier = Modifier.width(96.dp),
                        textAlign = TextAlign.Center,
                        text = "Fine Location",
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1)
                }

            }

        }
        // This strip repeats the first strip's modifiers and text style, so a change to one should
        // be made to both to keep them alike.
        Row(
            modifier = Modifier
                .padding(top = 16.dp)
                .fillMaxWidth()
                .height(44.dp)
                .background(color_E8E8F4),
            verticalAlignment = Alignment.CenterVertically) {
            Text(
                modifier = Modifier.padding(start = 16.dp),
                text = "Fine Source",
                fontSize = 16.sp,
                style = RtaOneTheme.typography.semiBoldHeading.copy(
                    color = pure_black_color,
                    platformStyle = PlatformTextStyle(includeFontPadding = false),
                )
            )
        }
    }
}
