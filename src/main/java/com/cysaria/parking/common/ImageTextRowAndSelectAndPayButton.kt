/*
 * Builds two pieces for parking screens: a composable row that shows an optional drawable icon
 * beside one line of text, and a function that returns ButtonData for a blue select-and-pay
 * button. In the row, the text color and default style depend on whether an icon is given. The
 * button does not draw anything itself; its action reports a pay-button click with the zone name
 * through the events callback, then calls isPaymentSheetVisible.
 */
package com.cysaria.parking.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.common.components.data.ButtonData
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.SearchParkingKeys
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.common.ui.theme.pure_blue_color
import com.cysaria.common.ui.theme.pure_white_color

//=================> Composables

@Composable
fun ImageAndTextComponentInRow(
    icon: Int? = com.cysaria.common.R.drawable.parking_service_icon,
    text: String = "Dummy text",
    textStyle: TextStyle? = null,
    imageSize: Dp = 18.dp,
    internalContentMargin: Dp = 8.dp
) {
    // The row only wraps its children, and its Top alignment is overridden for the text box below,
    // which centers itself vertically.
    Row(
        Modifier
            .wrapContentSize()
            .padding(0.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        if (icon != null) {
            // The image is drawn at imageSize, 18dp by default, and that height sets the band the
            // text is centered in.
            Image(
                modifier = Modifier.size(imageSize),
                painter = painterResource(icon),
                contentDescription = "Card Icon"
            )
            // When icon is null, neither the image nor this gap is drawn, so the text starts at
            // the row's left edge with no 8dp offset.
            Spacer(Modifier.width(internalContentMargin)) // Spacer to separate image and text
        }
        val lAlignment = icon?.let { Alignment.CenterStart } ?: Alignment.Center
        // The color only takes effect when textStyle is null, because a style passed by the caller
        // replaces the whole default, color included.
        val lTextColor = if (icon != null) pure_blue_color else pure_black_color
        // Setting the box's height to IntrinsicSize.Min and aligning it CenterVertically lines the
        // text up with the middle of the icon instead of its top.
        Box(
            modifier = Modifier
                .wrapContentWidth()
                .height(IntrinsicSize.Min)
                .align(Alignment.CenterVertically),
            contentAlignment = Alignment.TopStart
        ) {
            // Long text is cut to one line ending in an ellipsis, and turning off font padding
            // keeps the line close to the glyph height.
            Text(
                text = text,
                style = textStyle ?: RtaOneTheme.typography.bodyRegular.copy(
                    color = lTextColor,
                    fontSize = 11.sp,
                    textAlign = TextAlign.Center,
                    platformStyle = PlatformTextStyle(includeFontPadding = false)
                ),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }

    }
}

/**
 * The click event is sent before isPaymentSheetVisible runs, and the event key is the enum
 * constant's name, so renaming MapListPayButtonClick changes the key. zoneName is an empty string
 * when it is left out.
 */
@Composable
internal fun selectAndPayButton(
    text: String,
    isPaymentSheetVisible: () -> Unit = {},
    zoneName:String = "",
    events: (CommonEvent) -> Unit = {}
) = ButtonData(
    buttonText = text,
    btnFontSize = 12,
    textStyle = RtaOneTheme.typography.bodyRegular.copy(
        color = pure_white_color,
        platformStyle = PlatformTextStyle(includeFontPadding = false)
    ),
    roundedCorner = 6,
    backgroundColor = pure_blue_color,
    startPadding = 16,
    endPadding = 16,
    topPadding = 12,
    bottomPadding = 12,
    borderStroke = 0,
    defaultElevation = 0,
    viewSize = "wrap",
    startPaddingModifier = 0,
    endPaddingModifier = 0,
    topPaddingModifier = 0,
    bottomPaddingModifier = 0,
    action = {
        events(
            CommonEvent.ComponentChangedEvent(
                SearchParkingKeys.MapListPayButtonClick.name, zoneName)
        )
        isPaymentSheetVisible()
    }
)
