/*
 * Renders a ticket's remaining time as a one-line red label, and separately checks whether an
 * expiry instant has been reached. The composable parses an ISO date-time expiry and an ISO-8601
 * duration offset, then compares the expiry with the device clock moved back by that offset. It
 * then either shows a static "Expired" label or seeds a remembered Duration state that is handed
 * to runTimer inside a LaunchedEffect. Any write to that state recomposes the label, which
 * recalculates the HH:MM:SS text and its suffix.
 */
package com.cysaria.parking.common

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp
import com.cysaria.common.R
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_E71425
import java.time.Duration
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

// Countdown until expireTime, measured from the current time shifted back by differenceTime.
@Composable
fun TicketExpiryTimerText(expireTime: String,differenceTime: String ) {
    // Duration.parse expects ISO-8601 text such as PT5M, which moves the reference time five
    // minutes earlier. Malformed text throws DateTimeParseException, as does an unparsable
    // expireTime below.
    val diff= Duration.parse(differenceTime)
    val zoneId = ZoneId.systemDefault()
    val nowZoned = ZonedDateTime.now(zoneId)
    val dubaiZoneId = ZoneId.of("Asia/Dubai")
    val expireUae = ZonedDateTime.parse(expireTime, DateTimeFormatter.ISO_DATE_TIME)
        .withZoneSameInstant(dubaiZoneId)
    // A zero result is not negative, so an expiry equal to the shifted clock takes the countdown
    // branch with every field zero.
    val duration = Duration.between(nowZoned.minus(diff), expireUae)
    val isNegative = duration.isNegative
    // This branch keeps no state and launches nothing, so the label stays static until the caller
    // recomposes it.
    if (isNegative) {
        val expiredText = buildAnnotatedString {
            withStyle(
                SpanStyle(
                    color = color_E71425,
                    fontSize = 10.sp,
                    fontWeight = FontWeight.SemiBold,
                )
            ) {
                append("Expired")
            }
        }
        Text(
            text = expiredText,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = RtaOneTheme.typography.bodyRegular.copy(
                lineHeight = 0.sp,
                platformStyle = PlatformTextStyle(includeFontPadding = false)
            ),
        )
    }

    else{
    // Seeded again whenever expireTime or differenceTime changes.
    val timeDifference = remember(expireTime, differenceTime) { mutableStateOf(duration) }
    // Keyed like the state above, so new inputs cancel the running coroutine and start another
    // against the fresh expiry.
    LaunchedEffect(expireTime, differenceTime) {
        coroutineScope {
            launch { runTimer(timeDifference, Duration.parse(differenceTime), expireUae) }
        }
    }
    // For example, 3,725,000 ms gives 3725 s, so seconds is 5, minutes is 2 and hours is 1, shown
    // as 01:02:05.
    val seconds = timeDifference.value.toMillis() / 1000 % 60
    val minutes = timeDifference.value.toMillis() / 1000 / 60 % 60
    // Hours are not wrapped at 24, so 30 remaining hours show as 30:00:00.
    val hours = timeDifference.value.toMillis() / 1000 / 60 / 60
    val timer = String.format("%02d:%02d:%02d", hours, minutes, seconds)
    // Checked from the largest unit down. With all three at zero, the common_extend string
    // replaces the time-left suffix.
    val additionTime = when {
        hours > 0 -> stringResource(id = R.string.common_hours_left)
        minutes > 0 -> stringResource(id = R.string.common_mins_left)
        seconds > 0 -> " seconds left"
        else -> stringResource(id = R.string.common_extend)
    }
    val annotatedString = buildAnnotatedString {
        withStyle(
            SpanStyle(
                color = color_E71425,
                fontSize = 10.sp,
                fontWeight = FontWeight.SemiBold,
            )
        ) {
            append(timer)
        }
        append(" ")
        withStyle(SpanStyle(color = color_E71425, fontSize = 10.sp)) {
            append(additionTime)
        }
    }
    Text(
        text = annotatedString,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = RtaOneTheme.typography.bodyRegular.copy(
            lineHeight = 0.sp,
            platformStyle = PlatformTextStyle(includeFontPadding = false)
        ),
    )
}}

/**
 * Returns true while the expiry is now or later. Unlike TicketExpiryTimerText, no clock offset is applied.
 */
fun isTicketExpired(expireTime: String): Boolean {
    val zoneId = ZoneId.systemDefault()
    val nowZoned = ZonedDateTime.now(zoneId)
    val dubaiZoneId = ZoneId.of("Asia/Dubai")
    val expireUAE = ZonedDateTime.parse(expireTime, DateTimeFormatter.ISO_DATE_TIME)
        .withZoneSameInstant(dubaiZoneId)
    // Near the expiry, this result can differ from the branch TicketExpiryTimerText picks for the
    // same ticket whenever differenceTime is not zero.
    val duration = Duration.between(nowZoned, expireUAE)
    val isNegative = duration.isNegative
    return !isNegative
}
