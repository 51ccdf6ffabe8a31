/*
 * Draws a full-width tinted box in Compose with an optional one-line amount caption on top and,
 * below it, a row holding the main text at the start and an optional footer text at the far end.
 * Whether amountToPay is null decides both whether the caption appears and which text style the
 * main text uses. A private preview renders it with a caption.
 */
package com.cysaria.vldl.plates.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.common.ui.theme.Color_E8E8F4
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.common.utils.formatAmountWithComma
import com.cysaria.common.utils.generateLoremIpsum

/**
 * CustomBlueRow component with support for amount to pay display
 * 
 * @param text Main header text
 * @param text2 Footer text shown at the end of the row when not empty
 * @param shape Optional shape for the blue row corners
 * @param amountToPay Amount to pay text displayed at the top of the row
 */
@Composable
fun CustomBlueRow(
    text: String,
    text2: String = "",
    shape: Shape = RoundedCornerShape(0.dp),
    amountToPay: String? = null
) {

    // The background is applied before padding, so the tint also covers the 8dp inset, and
    // heightIn keeps the box at least 36dp tall even when its text is short.
    Column(
        modifier = Modifier
            .background(
                color = Color_E8E8F4,
                shape = shape
            )
            .fillMaxWidth()
            .heightIn(min = 36.dp)
            .padding(8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Amount to Pay at the top
        if (amountToPay != null) {
            // Only null hides the caption: an empty string still takes a line slot plus 4dp of
            // bottom padding.
            Text(
                text = amountToPay,
                modifier = Modifier.padding(bottom = 4.dp),
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1,
                style = RtaOneTheme.typography.caption1Regular
            )
        }

        // Header and Footer in Row
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = text,
                modifier = Modifier.padding(),
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1,
                style = if (amountToPay == null) {
                    // With no caption, the main text uses the regular bodyBold weight.
                    RtaOneTheme.typography.bodyBold
                } else {
                    // With a caption present, the main text switches to title2Bold and so reads as
                    // a heading under it.
                    RtaOneTheme.typography.title2Bold
                }
            )
            // The weighted spacer takes whatever width the texts leave, which pushes the footer to
            // the trailing edge.
            Spacer(modifier = Modifier.weight(1f))
            // Footer Text
            if (text2.isNotEmpty()) {

                // The default empty text2 hides the footer; its style overrides semiBoldHeading to
                // 14sp black and turns off Android's extra font padding.
                Text(
                    text = text2,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 1,
                    style = RtaOneTheme.typography.semiBoldHeading.copy(
                        fontSize = 14.sp,
                        color = pure_black_color,
                        platformStyle = PlatformTextStyle(includeFontPadding = false)
                    )
                )
            }
        }
    }
}

// Preview
@Preview(showBackground = true, backgroundColor = 0xFFF3F1F1)
@Composable
private fun BlueRowToTextWithAmount() {
    // The preview passes "200202" through formatAmountWithComma as the main text and
    // generateLoremIpsum(4) as the caption, so it shows the title2Bold path.
    CustomBlueRow(
        text = "200202".formatAmountWithComma(),
        amountToPay = generateLoremIpsum(4)
    )
}
