/*
 * Holds parking-ticket time helpers that parse entry timestamps in a fixed day/month/year pattern,
 * compute elapsed and rounded-up billable hours, and reformat dates for display. There are also
 * fixed sample ticket records. Both checker functions parse the entry time once, then launch a
 * coroutine on Dispatchers.Default that polls the clock. That coroutine calls back on
 * Dispatchers.Main only when the computed value changes. It runs until the caller cancels the
 * returned Job.
 */
package com.cysaria.common.dao

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.math.ceil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Sample active ticket with blank plate fields, returned by getDummyMultiStoryResponse.
 */
private val dummyMultiStoryResponse = ActiveTicketMultiStoryResponse(
    buildingName = "Al Sabka",
    entryCaptureTime = "21/05/2024 16:00:27",
    entryClientTxnId = "AE39549",
    mscpTicketNumber = "2030303031",
    mscpVpid = "121",
    plateCategoryId = "",
    plateCodeId = "",
    plateEmirateId = "",
    plateNumber = ""
)

/**
 * Sample paid history record, returned by getDummyMultiStoryHistoryResponse.
 */
private val dummyMultiStoryHistoryResponse = GetMultiStoryHistoryResponse(
    paymentStatus = "1000",
    buildingName = "Al Sabka",
    entryCaptureTime = "21/05/2024 16:00:27",
    entryClientTxnId = "AE39549",
    mscpTicketNumber = "2030303031",
    mscpVpid = "121",
    paymentDatetTime = "04/06/2024 15:50:45",
    paymentTxnId = "PARKN00000000001011",
    plateCategoryId = "",
    plateCodeId = "",
    plateEmirateId = "",
    plateNumber = ""
)

fun getDummyMultiStoryResponse(): ActiveTicketMultiStoryResponse = dummyMultiStoryResponse

/**
 * Reports elapsed whole hours and leftover minutes since entry, truncating seconds. For example,
 * 3873 seconds gives 64 minutes, which is reported as 1 hour and 4 minutes.
 */
fun startTimeChangeCheckerPrevious(
    entryCaptureTime: String,
    timeFormat: String = "dd/MM/yyyy HH:mm:ss",
    timeZoneId: String = "Asia/Dubai",
    onTimeChange: (Int, Int) -> Unit
): Job {
    val sdf = SimpleDateFormat(timeFormat, Locale.ENGLISH)
    sdf.timeZone = TimeZone.getTimeZone(timeZoneId)

    val entryTime = sdf.parse(entryCaptureTime) ?: return Job().also { it.cancel() }

    return CoroutineScope(Dispatchers.Default).launch {
        // The -1 starting values differ from any computed value, so the first pass always calls
        // back.
        var lastCheckedHours = -1
        var lastCheckedMinutes = -1

        while (isActive) {
            val currentTime = Date()
            val diffInMillis = currentTime.time - entryTime.time

            val totalSeconds = diffInMillis / 1000
            val totalMinutes = totalSeconds / 60
            val hours = (totalMinutes / 60).toInt()
            val minutes = (totalMinutes % 60).toInt()

            // Only update if time values have changed
            if (hours != lastCheckedHours || minutes != lastCheckedMinutes) {
                lastCheckedHours = hours
                lastCheckedMinutes = minutes

                withContext(Dispatchers.Main) {
                    onTimeChange(hours, minutes)
                }
            }

            // Polling is not aligned to minute boundaries, so a reported minute can lag the real
            // clock by up to a minute.
            delay(60000) // Check every minute
        }
    }
}
/**
 * Rounds a minute count up to whole hours, so "90" becomes 1.5 and then 2. Text that is not a
 * number counts as 0 minutes and yields 0.
 */
fun convertToHour(minutes: String): Int {
    val totalMinutes = minutes.toIntOrNull() ?: 0

    val fractionalHours = totalMinutes / 60.0

    return  ceil(fractionalHours).toInt()
}

/**
 * Ticks every second and reports hours, leftover minutes and billed hours. Billed hours are
 * rounded up whenever any minutes or seconds remain.
 */
fun startTimeChangeChecker(
    entryCaptureTime: String,
    timeFormat: String = "dd/MM/yyyy HH:mm:ss",
    timeZoneId: String = "Asia/Dubai",
    onTimeChange: (Int, Int, Int) -> Unit
): Job {
    val sdf = SimpleDateFormat(timeFormat, Locale.ENGLISH)
    sdf.timeZone = TimeZone.getTimeZone(timeZoneId)

    val entryTime = sdf.parse(entryCaptureTime) ?: return Job().also { it.cancel() }

    return CoroutineScope(Dispatchers.Default).launch {
        var lastCheckedSecond = -1

        while (isActive) {
            val currentTime = Date()
            val diffInMillis = currentTime.time - entryTime.time

            val totalSeconds = diffInMillis / 1000
            val totalMinutes = totalSeconds / 60
            val hours = totalMinutes / 60
            val minutes = totalMinutes % 60
            val seconds = totalSeconds % 60
            // For example, 3601 seconds gives 1 hour, 0 minutes and 1 second, so billed hours are
            // 2. Exactly 7200 seconds stays at 2.
            val totalHours = if (minutes > 0 || seconds > 0) {
                hours + 1
            } else {
                hours
            }

            // The callback fires at most once per distinct whole-second value.
            if (totalSeconds.toInt() != lastCheckedSecond) {
                lastCheckedSecond = totalSeconds.toInt()

                withContext(Dispatchers.Main) {
                    onTimeChange(hours.toInt(), (minutes).toInt(), totalHours.toInt())
                }
            }

            delay(1000)
        }
    }
}

/**
 * Parses and formats in the same zone, so the wall-clock time is preserved. Month and AM/PM text
 * follow the device locale; for example, 16:00:27 renders as 04:00PM. An unparseable string makes
 * parse throw ParseException.
 */
fun convertDateTime(inputDateTime: String, outputFormat: String = "dd.MM.yyyy, hh:mma"): String {
    val inputFormat = SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.getDefault())
    val outputFormatter = SimpleDateFormat(outputFormat, Locale.getDefault())
    inputFormat.timeZone = TimeZone.getTimeZone("Asia/Dubai")
    outputFormatter.timeZone = TimeZone.getTimeZone("Asia/Dubai")
    val date = inputFormat.parse(inputDateTime)
    return date?.let { outputFormatter.format(it) } ?: "Invalid date"
}
/**
 * Rounds the span up to whole hours: 1 hour 1 second is about 1.0003 and becomes 2. An end before
 * the start gives 0 or a negative count.
 */
fun calculateRoundedHoursBetweenDates(
    startDateTime: String,
    endDateTime: String,
    format: String = "dd/MM/yyyy HH:mm:ss"
): Int {
    val dateFormat = SimpleDateFormat(format, Locale.ENGLISH)
    dateFormat.timeZone = TimeZone.getTimeZone("Asia/Dubai")
    val startDate = dateFormat.parse(startDateTime)
    val endDate = dateFormat.parse(endDateTime)
    val diffInMillis = endDate.time - startDate.time
    val diffInHours = diffInMillis/(1000.0 * 60 * 60)
    return ceil(diffInHours).toInt()
}

/**
 * Neither formatter sets a time zone, so both use the JVM default and the input wall-clock time is
 * carried over unchanged, for example 16:00:27 becomes 04:00 PM.
 */
fun GetMultiStoryHistoryResponse.getFormattedEntryTime(dateString: String): String {
    val inputFormatter = SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.ENGLISH)
    val outputFormatter = SimpleDateFormat("d MMM yyyy, hh:mm a", Locale.ENGLISH)
    val date = inputFormatter.parse(dateString) ?: Date()
    return outputFormatter.format(date)
}

fun getDummyMultiStoryHistoryResponse(): GetMultiStoryHistoryResponse = dummyMultiStoryHistoryResponse
