/*
 * Both helpers format dates as dd/MM/yyyy with English digits, based on the device's current time
 * and default time zone.
 */
package com.cysaria.transaction_history

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale

fun getCurrentDateFormattedMSCP(): String {
    val formatter: SimpleDateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH)
    val calendar = Calendar.getInstance()
    val currentTime = formatter.format(calendar.time)
    return currentTime.toString()
}

/**
 * The argument is a number of months to subtract, not days; 2 gives the date two months back, and
 * a negative value moves forward.
 */
fun daysUntilNextMonth(month: Int): String {
    val calendar = GregorianCalendar()
    calendar.add(Calendar.MONTH, -month)
    val currentTime = calendar.time
    return SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).format(currentTime).toString()
}
