/*
 * Launches a coroutine that updates remainingTime once per second, after a first one-second wait.
 * invoke returns the Job at once, and only cancelling that Job ends the loop.
 */
package com.cysaria.common.cards

import androidx.compose.runtime.MutableState
import java.time.Duration
import java.time.ZoneId
import java.time.ZonedDateTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

private class TimerTextJob(
    private val remainingTime: MutableState<Duration>,
    private val difference: Duration,
    private val expireDateTime: ZonedDateTime
) : suspend (CoroutineScope) -> Job {
    override suspend fun invoke(scope: CoroutineScope): Job = scope.launch {
        if (!isActive) return@launch
        delay(1000L)
        while (true) {
            val currentMillis = ZonedDateTime.now(ZoneId.systemDefault())

            // Moving the current time back by difference makes the count run that much behind the
            // clock.
            val currentBeforeTwoHours: ZonedDateTime = currentMillis.minus(difference)

            // Example: with expiry at 10:00, a zero difference and a current time of 9:59:30, the
            // result is 30 seconds. After expiry the result turns negative and keeps updating.
            remainingTime.value = Duration.between(
                currentBeforeTwoHours,
                expireDateTime
            )

            if (!isActive) {
                return@launch
            }
            delay(1000L)
        }
    }
}
