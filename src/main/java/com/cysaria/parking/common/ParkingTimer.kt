package com.cysaria.parking.common

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay
import java.time.Duration
import java.time.ZonedDateTime

/**
 * Counts timeDifference down once a second: each tick it is set again to the time from now (the
 * device clock shifted back by differenceTime, as TicketExpiryTimerText does) to expire, and the loop ends
 * once that is no longer positive. Cancelled with the calling coroutine.
 */
internal suspend fun runTimer(
    timeDifference: MutableState<Duration>,
    differenceTime: Duration,
    expire: ZonedDateTime
) {
    while (true) {
        val left = Duration.between(ZonedDateTime.now().minus(differenceTime), expire)
        timeDifference.value = if (left.isNegative) Duration.ZERO else left
        if (left.isNegative || left.isZero) break
        delay(1000L)
    }
}
