package com.cysaria.common.utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * True when [date], read with [format], lies no more than [differenceDays] days before now (a date
 * later than now counts as within). A date that does not parse is not within.
 */
fun isDateWithinDays(date: String, format: String, differenceDays: Int): Boolean {
    val time = try {
        SimpleDateFormat(format, Locale.ENGLISH).parse(date)?.time
    } catch (e: ParseException) {
        null
    } ?: return false
    return System.currentTimeMillis() - time <= TimeUnit.DAYS.toMillis(differenceDays.toLong())
}
