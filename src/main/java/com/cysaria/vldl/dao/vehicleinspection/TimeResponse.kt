/*
 * Holds one time slot as start and end strings in "dd-MM-yyyy HH:mm" form, with the lane ids tied
 * to it, and renders the slot as a 12-hour range for display.
 */
package com.cysaria.vldl.dao.vehicleinspection

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

data class TimeResponse(
    val startTime: String = "",
    val endTime: String = "",
    val laneId: List<String> = emptyList()
) {
    /**
     * Both formats use the device locale, so the AM/PM marker varies; with English, 14:30 to 15:00
     * gives "02:30 PM - 03:00 PM".
     */
    fun formatTimeRange(): String {
        val inputFormat = SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.getDefault())
        val outputFormat = SimpleDateFormat("hh:mm aa", Locale.getDefault()) // ex : 12:30 PM

        val startDate = Calendar.getInstance().apply {
            // Unparseable text makes parse throw ParseException, so the current-time fallback
            // applies only when parse returns null.
            time = inputFormat.parse(startTime) ?: Date()
        }

        val endDate = Calendar.getInstance().apply {
            time = inputFormat.parse(endTime) ?: Date()
        }

        return "${outputFormat.format(startDate.time)} - ${outputFormat.format(endDate.time)}"
    }
}
