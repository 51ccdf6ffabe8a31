/*
 * Formats millisecond durations as zero-padded mm:ss text for the countdown display.
 */
@file:JvmName("CountDownTimerViewModelKt")

package com.cysaria.common.viewmodel

import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Minutes are taken mod 60, so hours are dropped: 3725000 ms (62 min 5 s) gives 02:05.
 */
private const val FORMAT = "%02d:%02d"

// Formats a duration in milliseconds as mm:ss.
fun Long.timeFormat(): String =
    String.format(
        Locale.getDefault(),
        FORMAT,
        (TimeUnit.MILLISECONDS.toMinutes(this) % 60),
        (TimeUnit.MILLISECONDS.toSeconds(this) % 60)
    )
