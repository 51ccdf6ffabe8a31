/*
 * Draws a vehicle plate badge and chooses which ticket detail to show for an active parking
 * ticket. PlateNumberComponent lays out, left to right, a short code text, an image and the plate
 * number inside one bordered row. DisplayTicketInfo reads the ticket's smart-parking flag and
 * status and hands the matching field to a separate composable that renders it.
 */
package com.cysaria.parking.common

import android.os.Build
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.common.dao.ActiveTicketResponse
import com.cysaria.common.dao.SprTicketStatus
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.pure_blue_color
import com.cysaria.parking.searchParking.SearchParkingState

/**
 * Both texts are cut before display: a code of "ABC" shows as "AB", and a number of "1234567"
 * shows as "123456". The style fallbacks after the elvis operators apply only when a caller passes
 * null explicitly, because the default arguments are non-null theme styles.
 */
@Composable
fun PlateNumberComponent(
    text1: String = "B",
    imageResId: Int = com.cysaria.common.R.drawable.dubai_img,
    imgWidth: Dp = 52.dp,
    text2: String = "7890",
    height: Dp = 40.dp,
    width: Dp = 200.dp,
    textStyleCode: TextStyle? = RtaOneTheme.typography.semiBoldHeading
        .copy(
            color = pure_blue_color,
            fontSize = 12.sp,
            platformStyle = PlatformTextStyle(includeFontPadding = false)
        ),
    textStylePlate: TextStyle? = RtaOneTheme.typography.semiBoldHeading
        .copy(
            color = pure_blue_color,
            fontSize = 12.sp,
            platformStyle = PlatformTextStyle(includeFontPadding = false)
        ),
    borderColor: Color = RtaOneTheme.colors.blueColor20
) {
    // The width parameter is accepted but the row wraps its content
    val modifier = Modifier
        .height(height)
        .wrapContentWidth()
        .border(
            BorderStroke(1.dp, borderColor), RoundedCornerShape(6.dp)
        ).padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 0.dp)

    // The row's height is fixed by the height argument and its width follows its children. The 1dp
    // border is drawn with 6dp rounded corners, and the zero padding adds no inner space, so the
    // children's own paddings set the gaps at the edges.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Text 1
        Text(
            modifier = Modifier
                .wrapContentWidth()
                .padding(
                    start = 8.dp,
                    top = 0.dp,
                    end = 0.dp,
                    bottom = 0.dp
                ),
            text = text1.take(2),
            textAlign = TextAlign.Center,
            style = textStyleCode ?: RtaOneTheme.typography.semiBoldHeading
                .copy(fontSize = 22.sp)
        )

        // With the 8dp start padding on the code text, this gives 8dp of space on each side of the
        // code.
        Spacer(modifier = Modifier.width(8.dp))  // Space between text1 and image

        // Image in the center
        Box(
            modifier = Modifier.height(31.dp),
            contentAlignment = Alignment.Center
        ) {
            // A null contentDescription marks the image as decorative for accessibility services.
            // fillMaxHeight takes the 31dp height of the enclosing Box, so the drawn area is
            // imgWidth by 31dp.
            Image(
                painter = painterResource(id = imageResId),
                contentDescription = null,
                modifier = Modifier
                    .width(imgWidth)
                    .fillMaxHeight()
            )
        }

        Spacer(modifier = Modifier.width(8.dp))  // Space between image and text2

        // Text 2
        Text(
            modifier = Modifier
                .wrapContentWidth()
                .padding(end = 8.dp),
            text = text2.take(6),
            textAlign = TextAlign.Center,
            style = textStylePlate ?: RtaOneTheme.typography.bodyRegular.copy(fontSize = 14.sp)

        )
    }
}

/**
 * Smart-parking tickets switch on their status. Other tickets show a countdown from expiryTime,
 * using the differenceTime kept in the search state.
 */
@Composable
fun DisplayTicketInfo(ticketInfo: ActiveTicketResponse, state: SearchParkingState) {

    if (ticketInfo.isSmartParking) {
        // Any status other than CheckIn or CheckOut renders nothing.
        when (ticketInfo.sprTicketStatus) {
            SprTicketStatus.CheckIn -> {
                DisplayCheckInUI(ticketInfo.startTime)
            }

            SprTicketStatus.CheckOut -> {
                DisplayCheckOutUI(ticketInfo.chargeableHour)
            }

            else -> {}
        }
    } else {
        // The countdown is composed only on API level 26 and above. On older devices, tickets that
        // are not smart-parking show nothing here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            TicketExpiryTimerText(ticketInfo.expiryTime, state.differenceTime)
    }

}
