/*
 * Shows an info icon that, through TooltipPopup, presents a message in a fixed-size speech-bubble
 * box. Tooltip passes the icon as the anchor and SpeechBubbleText as the popup content.
 * SpeechBubbleShape outlines the bubble's shadow, border and background alike, so all three follow
 * one outline.
 */
package com.cysaria.common.components.document

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_FFF8EA
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.common.utils.generateLoremIpsum

@Composable
fun Tooltip(modifier: Modifier, tooltipMessage: String) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The anchor lambda receives a Modifier from TooltipPopup and must hand it to the Icon for
        // it to apply. The 8 dp start padding sits on the popup's own container inside the Row.
        TooltipPopup(
            modifier = Modifier.padding(start = 8.dp),
            // anchor the tooltip is shown for
            {
                Icon(imageVector = Icons.Outlined.Info, contentDescription = null, modifier = it)
            },
            tooltipContent = {
                SpeechBubbleText(tooltipMessage)
            }
        )
    }
}

@Composable
private fun SpeechBubbleText(text: String) {

    val textStyle =
        RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp)

    // Modifier order matters here. Shadow, border and background draw in that order on the same
    // shape. Padding comes last, so the 16 dp inset affects only the text, leaving 88 by 38 dp
    // inside the 120 by 70 dp bubble.
    Column(
        modifier = Modifier.width(120.dp)
            .height(70.dp)
            .shadow(
                elevation = 4.dp,
                shape = SpeechBubbleShape()
            )
            .border(
                0.5.dp,
                pure_black_color.copy(alpha = 0.7f),
                SpeechBubbleShape()
            )
            .background(color_FFF8EA, SpeechBubbleShape())
            .padding(16.dp)
    ) {
        Text(
            text = text,
            color = pure_black_color,
            style = textStyle
        )
    }
}

@Preview(widthDp = 120)
@Preview(widthDp = 250)
@Preview
@Composable
private fun SpeechBubbleTextPreview() {
    // The 20 dp margin keeps the bubble's shadow and border clear of the preview's edges at each
    // preview width.
    Box(
        modifier = Modifier.padding(20.dp)
    ) {
        SpeechBubbleText(text = generateLoremIpsum(5))
    }
}
