/*
 * Two stateless composables for the fines screens. The first fills its parent and centres a thumb
 * image above a message, shown when there are no fines to list. The second draws a white, rounded
 * row with a label on the left and a bold value on the right. Each takes only strings, and falls
 * back to its default text when the caller passes none.
 */
package com.cysaria.services.fines.main

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.common.R
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.pure_black_color

/**
 * This composable is responsible for displaying any Fine with the empty data
 */

@Composable
fun FineNoRecordFound(message: String = "You don’t have any payable fines.") {
    // The Box's TopStart alignment is overridden for the column by align(Center), so the content
    // sits in the middle both ways.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier
                .align(Alignment.Center)
                .wrapContentSize(align = Alignment.Center),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // A null contentDescription makes accessibility services skip the image, so only the
            // message text is announced.
            Image(
                painter = painterResource(
                    R.drawable.thumb_image
                ), contentDescription = null,
                modifier = Modifier.wrapContentSize()
            )
            // Turning off includeFontPadding drops Android's extra font padding, so the 8dp top
            // padding is the real gap below the image.
            Text(
                message, modifier = Modifier.padding(top = 8.dp),
                fontSize = 14.sp,
                style = RtaOneTheme.typography.bodyRegular.copy(
                    color = pure_black_color,
                    platformStyle = PlatformTextStyle(
                        includeFontPadding = false
                    )
                ),
            )
        }

    }
}


/**
 * A label and value pair on a white card with 6dp corners, used in the guest-mode search details.
 */
@Composable
fun GuestModeSearchDetailView(title: String = "Value", value: String = "Message") {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White, RoundedCornerShape(6.dp))
            .padding(16.dp)
    ) {
        // The weights share the width left after 16dp padding: on a 360dp row, 328dp remains, so
        // the title gets about 230dp.
        Text(
            text = title,
            modifier = Modifier.weight(0.7f),
            color = Color.Black,
            textAlign = TextAlign.Start,
            style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp)
        )
        // The value gets the other 30%, about 98dp in that example, so long values wrap there;
        // W600 overrides body1Bold's weight.
        Text(
            modifier = Modifier.weight(0.3f),
            text = value,
            textAlign = TextAlign.End,
            color = Color.Black,
            style = RtaOneTheme.typography.body1Bold.copy(
                fontWeight = FontWeight.W600, fontSize = 12.sp
            )
        )
    }
}
