@file:JvmName("DateMillisAgoKt")

package com.cysaria.common.utils

import java.util.Calendar

/**
 * The time, in milliseconds, of this moment the given number of months ago (the millisecond
 * counterpart of getLastMonthDateFromCurrentDay).
 */
fun getLastMonthDateFromCurrentDayInMillis(months: Int = 1): Long =
    Calendar.getInstance().apply { add(Calendar.MONTH, -months) }.timeInMillis

/**
 * The time, in milliseconds, of this moment the given number of days ago (the millisecond
 * counterpart of getDaysAgo).
 */
fun getDaysAgoInMillis(days: Int = 14): Long =
    Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -days) }.timeInMillis
