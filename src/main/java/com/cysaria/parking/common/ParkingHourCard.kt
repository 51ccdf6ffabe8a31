/*
 * Renders two Compose pieces for parking screens: a fixed-size tariff card and a two-line styled
 * text block. The card shows a zone tariff's duration over its price and switches fill, border and
 * text colours on the tariff's selection flag. Its click action is built by
 * ParkingHourCardDuration from the event callback and the tariff, and is cached across
 * recompositions. The text block joins a resource prefix, a main text and a second line into one
 * annotated string. The two composables share no state.
 */
package com.cysaria.parking.common

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.common.R
import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.ui.theme.Color_4E5660
import com.cysaria.common.ui.theme.Color_5E5E5E
import com.cysaria.common.ui.theme.Color_D3D4D4
import com.cysaria.common.ui.theme.Color_E8E8F4
import com.cysaria.common.ui.theme.Pure_black_color
import com.cysaria.common.ui.theme.Pure_blue_color
import com.cysaria.common.ui.theme.Pure_white_color
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.rtaOneTypography
import com.cysaria.parking.dao.parking.ZoneTariff

@Composable
fun ParkingHourCard(events: (CommonEvent) -> Unit = {}, item: ZoneTariff) {
    // Selected cards get the tinted fill and, below, no border; unselected cards are white with a
    // 1 dp grey outline.
    val background = if (item.isSelected) Color_E8E8F4 else Pure_white_color
    // The 8 dp end padding sits inside the 86 dp width, so the drawn card is 78 dp wide and the
    // remainder spaces cards placed in a row.
    Card(
        modifier = Modifier
            .width(86.dp)
            .height(55.dp)
            .padding(end = 8.dp),
        shape = RoundedCornerShape(6.dp),
        backgroundColor = background,
        border = if (item.isSelected) null else BorderStroke(1.dp, Color_D3D4D4)
    ) {
        // Keyed on both events and item, so a new tariff or callback rebuilds the click action;
        // otherwise the same instance is reused.
        val onClick = remember(events, item) { ParkingHourCardDuration(events, item) }
        // The clickable modifier comes after the 8 dp padding, so taps in that inner margin of the
        // card do not trigger onClick.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(8.dp)
                .noRippleClickable(onClick = onClick),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Both lines are limited to one line with ellipsis and drop font padding so that they
            // fit in the 55 dp height.
            Text(
                text = item.formatDuration,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = RtaOneTheme.typography.semiBoldHeading.copy(
                    color = if (item.isSelected) Pure_blue_color else Pure_black_color,
                    fontSize = 15.sp,
                    platformStyle = PlatformTextStyle(includeFontPadding = false)
                )
            )
            Spacer(modifier = Modifier.height(3.dp))
            // The localized currency label is passed in, so formattedAmount builds the price text
            // with it.
            Text(
                text = item.formattedAmount(stringResource(R.string.common_aed)),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = RtaOneTheme.typography.bodyRegular.copy(
                    color = if (item.isSelected) Pure_blue_color else Color_4E5660,
                    fontSize = 13.sp,
                    platformStyle = PlatformTextStyle(includeFontPadding = false)
                )
            )
        }
    }
}

@Composable
fun FormattedText(
    modifier: Modifier,
    mainText: String,
    childText: String,
    childTextStyle: SpanStyle
) {
    // The prefix is resolved here, so callers supply only the main text, the child text and the
    // prefix style.
    val feesPrefix = stringResource(R.string.parking_service_fees_prefix)
    // Span order is the prefix in the caller's style, then the main text in grey, a newline, and
    // the child text in grey at 17 sp on the second line.
    val annotatedText = buildAnnotatedString {
        withStyle(style = childTextStyle) {
            append(feesPrefix)
        }
        withStyle(style = SpanStyle(color = Color_5E5E5E)) {
            append(mainText)
        }
        append("\n") // Add new line character
        withStyle(style = SpanStyle(color = Color_5E5E5E, fontSize = 17.sp)) {
            append(childText)
        }
    }

    // The base style sets weight, family, colour and spacing; the span styles above override
    // colour and size for their own ranges.
    Text(
        text = annotatedText,
        modifier = modifier,
        textAlign = TextAlign.Start,
        style = RtaOneTheme.typography.bodyRegular.copy(
            fontWeight = FontWeight.Normal,
            fontFamily = rtaOneTypography,
            color = Color_5E5E5E,
            letterSpacing = 0.1.sp
        ),
    )
}
