@file:JvmName("GetTimeAgoKt")

package com.cysaria.common.utils

import android.content.Context
import com.cysaria.common.R

/**
 * How long ago a moment (epoch milliseconds) was, in the largest whole unit that fits: minutes
 * under an hour, hours under a day, days under 30 days, months after that, e.g. "3 Hours ago".
 * A moment in the future counts as 0 minutes ago.
 */
fun getTimeAgo(timeMillis: Long, context: Context): String {
    val minutes = maxOf(0L, System.currentTimeMillis() - timeMillis) / 60_000
    val hours = minutes / 60
    val days = hours / 24
    return when {
        days >= 30 -> "${days / 30} ${context.getString(R.string.months_ago)}"
        days >= 1 -> "$days ${context.getString(R.string._days_ago)}"
        hours >= 1 -> "$hours ${context.getString(R.string.hours_ago)}"
        else -> "$minutes ${context.getString(R.string.minutes_ago)}"
    }
}
