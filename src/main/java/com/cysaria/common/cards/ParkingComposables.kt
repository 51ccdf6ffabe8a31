/*
 * Provides Compose UI pieces: a scrolling row of hour chips, a text row with an optional icon, a
 * navigation sheet and a countdown label. Selection is not held here. SelectHourLazyRow draws each
 * string through HourItem, and a tap sends ComponentChangedEvent(onEventKey, hour) to the caller,
 * which must pass the chosen hour back as extendHour for the highlight to move. The navigation
 * sheet reuses ImageAndTextComponentInRow for its action row. TimerText owns the only state: a
 * remembered Duration that a LaunchedEffect loop updates about once a second and that is shown as
 * HH:MM:SS.
 */
package com.cysaria.common.cards

import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.common.R
import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_D3D4D4
import com.cysaria.common.ui.theme.color_E71425
import com.cysaria.common.ui.theme.color_E8E8F4
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.common.ui.theme.pure_blue_color
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.utils.MapUtils
import java.time.Duration
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Draws one hour chip that keeps no selection state of its own; whether it looks selected depends
 * only on the extendHour string it receives.
 */
@Composable
fun HourItem(
    hour: String = "", events: (CommonEvent) -> Unit = {},
    extendHour: String = "", onEventKey: String = ""
) {

    // Plain string equality, so if the list holds duplicate hours, every copy equal to extendHour
    // is highlighted.
    val firstHour = extendHour == hour

    // When selected, the border uses the same color as the background and so blends into it;
    // otherwise the chip is white with a gray outline.
    Card(
        modifier = Modifier
            .padding(
                end = 8.dp
            )
            .noRippleClickable {
                // The chip does not change its own look on tap; the highlight changes only after
                // the caller feeds this hour back as extendHour.
                events(
                    CommonEvent.ComponentChangedEvent(
                        onEventKey,
                        hour
                    )
                )
            },
        backgroundColor = if (firstHour) color_E8E8F4 else pure_white_color,
        border = BorderStroke(
            1.dp,
            if (firstHour) color_E8E8F4 else color_D3D4D4
        )
    ) {
        Text(
            modifier = Modifier.padding(horizontal = 28.dp, vertical = 18.dp),
            text = hour,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            style = RtaOneTheme.typography.semiBoldHeading.copy(
                color = pure_black_color, fontSize = 15.sp
            ),
        )
    }
}

/**
 * Passes the same callback, key and extendHour to every chip, so all chips report through one
 * event key and at most one distinct hour value is highlighted.
 */
@Composable
fun SelectHourLazyRow(
    data: List<String> = emptyList(),
    events: (CommonEvent) -> Unit = {},
    extendHour: String = "",
    onEventKey: String = ""
) {
    val lazyListState = rememberLazyListState()
    LazyRow(
        state = lazyListState,
        contentPadding = PaddingValues(
            start = 0.dp,
            end = 0.dp,
            top = 0.dp,
            bottom = 0.dp
        ),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // Items have no explicit key, so Compose tracks them by position; the gap between chips
        // comes from each chip's 8dp end padding.
        items(data) {
            HourItem(hour = it, events = events, extendHour = extendHour, onEventKey = onEventKey)
        }
    }


}

/**
 * Lays out an optional icon followed by one ellipsized line of text; a null icon removes both the
 * image and the spacer after it.
 */
@Composable
fun ImageAndTextComponentInRow(
    icon: Int? = R.drawable.parking_service_icon,
    text: String = "Dummy text",
    textStyle: TextStyle? = null,
    imageSize: Dp = 18.dp,
    internalContentMargin: Dp = 8.dp
) {
    Row(
        modifier = Modifier.wrapContentSize()
            .padding(0.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    )
    {

        if (icon != null) {

            Image(
                painter = painterResource(id = icon),
                contentDescription = "Card Icon",
                modifier = Modifier.size(imageSize)
            )

            Spacer(modifier = Modifier.width(internalContentMargin))
        }

        // Text defaults to blue next to an icon and black without one, but this color applies only
        // when textStyle is null.
        val textColor = if (icon != null) {
            pure_blue_color
        } else {
            pure_black_color
        }

        // Sizes the box to its text's minimum intrinsic height and centers it vertically within
        // the Row, which otherwise aligns children to the top.
        Box(
            modifier = Modifier
                .wrapContentWidth()
                .height(IntrinsicSize.Min)
                .align(Alignment.CenterVertically),
            contentAlignment = Alignment.TopStart
        ) {
            // A caller-supplied textStyle replaces the whole default, including the icon-dependent
            // color and includeFontPadding = false; it is not merged with the default.
            val textStyleToApply = textStyle ?: RtaOneTheme.typography.bodyRegular.copy(
                color = textColor,
                textAlign = TextAlign.Center,
                fontSize = 11.sp,
                platformStyle = PlatformTextStyle(
                    includeFontPadding = false
                )
            )

            Text(
                text = text,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = textStyleToApply
            )
        }
    }

}

/**
 * Forwards the coordinates unchanged to MapUtils and adds no checks of its own.
 */
fun openGoogleMapsNavigation(context: Context, latitude: Double, longitude: Double) {
    MapUtils.openGoogleMapsNavigation(context, latitude, longitude)
}

// Bottom sheet for navigate to google map
@Composable
fun NavigateToGoogleMapSheet(
    onClickShail: () -> Unit = {},
    onClickGoogleMap: () -> Unit = {},
    titleRes: Int
) {


    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(
                horizontal = 16.dp, vertical = 12.dp
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Centers a 32x3dp divider at the top of the column as a handle bar.
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Center
        ) {
            Divider(
                modifier = Modifier
                    .height(3.dp)
                    .width(32.dp),
                color = RtaOneTheme.colors.grayColor70
            )
        }
        Spacer(modifier = Modifier.height(24.dp))
        // ------- navigate to title ------
        Box(
            modifier = Modifier
                .padding(
                    start = 4.dp, top = 4.dp, end = 4.dp
                )
                .height(48.dp)
                .fillMaxWidth()
                .clip(
                    RoundedCornerShape(topStart = 6.dp, topEnd = 6.dp)
                )
                .background(color_F6F6F6),
            contentAlignment = Alignment.CenterStart
        ) {
            // titleRes must be a valid string resource ID, because stringResource resolves it
            // during composition.
            Text(
                modifier = Modifier.padding(start = 12.dp),
                text = stringResource(titleRes),
                style = RtaOneTheme.typography.semiBoldHeading.copy(
                    fontSize = 14.sp
                )
            )
        }
        Spacer(modifier = Modifier.height(16.dp))

        Spacer(modifier = Modifier.height(12.dp))
        // ---------------- Google map ---------------
        Box(
            modifier = Modifier.noRippleClickable {
                onClickGoogleMap()
            }, contentAlignment = Alignment.TopStart
        ) {
            ImageAndTextComponentInRow(
                icon = R.drawable.light_direction_icon,
                text = "Google maps",
                textStyle = RtaOneTheme.typography.bodyRegular.copy(
                    fontSize = 14.sp
                ),
                internalContentMargin = 16.dp
            )
        }
        Spacer(modifier = Modifier.height(60.dp))
    }
}

/**
 * Shows the time left until expireTime, shifted by differenceTime, or a red "Expired" label once
 * that time has passed.
 */
@Composable
fun TimerText(
    expireTime: String, currentDate: String, differenceTime: String,
    onFinished: () -> Unit = {}
) {
    // differenceTime must be an ISO-8601 duration string such as "PT30S", and expireTime must be
    // an ISO date-time; either one failing to parse throws during composition.
    val duration = Duration.parse(differenceTime)

    val calendar = ZonedDateTime.now(ZoneId.systemDefault())
    // withZoneSameInstant keeps the same instant, so the zone change does not alter the durations
    // computed from this value.
    val serverNow = ZonedDateTime.parse(expireTime, DateTimeFormatter.ISO_DATE_TIME)
        .withZoneSameInstant(ZoneId.of("Asia/Dubai"))

    // Equals expireTime minus now plus the offset. For example, expiry at 12:00:00, a device clock
    // of 11:59:00 and PT30S give 11:58:30 to 12:00:00, which is 90 seconds.
    val finalTime: Duration = Duration.between(calendar.minus(duration), serverNow)

    if (finalTime.isNegative) {
        // Handle countdown completion
        Text(
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            text = buildAnnotatedString {
                withStyle(style = SpanStyle(
                    color = color_E71425,
                    fontSize = 10.sp,
                    fontWeight = FontWeight.SemiBold
                )) {
                    append("Expired")
                }
            },
            style = RtaOneTheme.typography.bodyRegular.copy(
                lineHeight = 0.sp,
                platformStyle = PlatformTextStyle(
                    includeFontPadding = false
                )
            )
        )
        // Runs as part of composition, so it is called again on every recomposition that reaches
        // this branch.
        onFinished()
    } else {

        // The initial value is taken only on the first composition for these keys; later
        // recompositions keep the ticked value until either key changes.
        var ticksInInterval by remember(expireTime, differenceTime) {
            mutableStateOf(finalTime)
        }

        // Keyed on expireTime and differenceTime, the loop restarts whenever either changes and
        // then uses the values captured at that launch.
        LaunchedEffect(expireTime, differenceTime) {

            val difference = Duration.parse(differenceTime)

            // coroutineScope suspends until the launched loop finishes, and cancelling the effect
            // when a key changes or the composable leaves cancels the pending delay.
            val job: Job = coroutineScope {
                launch {
                    var isAlive = true

                    // evaluates the timer
                    while (isAlive) {

                        val now = ZonedDateTime.now(ZoneId.systemDefault())

                        // Uses the same formula as finalTime but with a fresh clock reading on
                        // each pass.
                        val remaining: Duration = Duration.between(
                            now.minus(difference),
                            serverNow
                        )

                        // When the remaining time turns negative, the loop exits without writing
                        // it, so the state keeps its last non-negative value and the label does
                        // not switch to "Expired" from this loop alone.
                        if (remaining.isNegative) {
                            isAlive = false
                        }
                        // The wait comes before the state write, so each value appears about one
                        // second after it was computed.
                        delay(1000)
                        if (isAlive) {
                            ticksInInterval = remaining
                        }

                    }
                }
            }

        }

        // Integer division drops fractions. For example, 3725.9s becomes 3725, which gives 1 hour,
        // 2 minutes and 5 seconds, shown as "01:02:05".
        val totalSeconds = ticksInInterval.toMillis() / 1000
        val seconds = totalSeconds % 60
        val minutes = (totalSeconds / 60) % 60
        // Hours are not reduced modulo 24, so 100 hours prints as "100:00:00".
        val hours = totalSeconds / 60 / 60

        // String.format without a Locale uses the device's default locale for the digits.
        val formatTheString = String.format("%02d:%02d:%02d", hours, minutes, seconds)

        Text(
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            text = buildAnnotatedString {
                withStyle(style = SpanStyle(
                    color = color_E71425,
                    fontSize = 10.sp,
                    fontWeight = FontWeight.SemiBold
                )) {
                    append(formatTheString)
                }
            },
            style = RtaOneTheme.typography.bodyRegular.copy(
                lineHeight = 0.sp,
                platformStyle = PlatformTextStyle(
                    includeFontPadding = false
                )
            )
        )
    }

}
