/*
 * Date and time helpers that work in the Asia/Dubai zone.
 */
package com.cysaria.parking.utils

import android.os.Build

import java.text.SimpleDateFormat
import java.time.Duration
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * differenceTime is an ISO-8601 duration such as "PT10M", and expireTime is an ISO date-time.
 * Returns true once the expiry lies more than that duration in the past. Malformed strings throw
 * DateTimeParseException.
 */
fun checkParkingExpired(expireTime: String, differenceTime: String): Boolean {
    val diff = Duration.parse(differenceTime)
    val currentTime = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        ZonedDateTime.now(ZoneId.systemDefault())
    } else {
        TODO("VERSION.SDK_INT < O")
    }
    return Duration.between(
        currentTime.minus(diff),
        ZonedDateTime.parse(expireTime, DateTimeFormatter.ISO_DATE_TIME)
            .withZoneSameInstant(ZoneId.of("Asia/Dubai"))
    ).isNegative

}

/**
 * Formats epoch milliseconds in Dubai time with English weekday and month names and a 12-hour
 * clock, whatever the device locale.
 */
fun formatHolidayStartTime(timestamp: Long): String {
    val uaeTimeZone = TimeZone.getTimeZone("Asia/Dubai")
    val dateFormat = SimpleDateFormat(
        "EEEE, MMMM dd.yyyy hh:mma",
        Locale.ENGLISH
    ).apply {
        timeZone = uaeTimeZone
    }

    return dateFormat.format(Date(timestamp))
}
