/*
 * Shows platform date and time picker dialogs, seeded from an optional text value, and passes the
 * choice back as formatted text through a callback. Parsing and formatting use an English locale,
 * so digits stay Latin whatever the device language.
 */
package com.cysaria.common.utils

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import com.cysaria.common.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

object DatePickerUtils {
    /**
     * Seeds the dialog by parsing initialDateValue with the same pattern. It keeps today when the
     * value is null or parsing returns null. The picked date is formatted back with that pattern.
     */
    fun showDatePickerDialog(
        context: Context,
        dateFormatPattern: String = "yyyy-MM-dd",
        initialDateValue: String? = null,
        onDatePicked: (String) -> Unit,
        isDisableFutureDate: Boolean = false,
    ) {
        val calendar = Calendar.getInstance()
        if (initialDateValue != null) {
            val date = convertTextToDate(initialDateValue, dateFormatPattern, locale = Locale.ENGLISH)
            if (date != null)
                calendar.time = date
        }

        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)

        val datePickerDialog =
            DatePickerDialog(
                context,
                R.style.MyDatePickerStyle,
                { _, selectedYear, selectedMonth, selectedDay ->

                    val date =
                        SimpleDateFormat(dateFormatPattern, Locale.ENGLISH).format(
                            Calendar
                                .getInstance()
                                .apply { set(selectedYear, selectedMonth, selectedDay) }
                                .time)
                    onDatePicked(date)
                }, year, month, day)
        if (isDisableFutureDate)
            // maxDate is the current moment, so today is the latest selectable day.
            datePickerDialog.datePicker.maxDate = System.currentTimeMillis()
        datePickerDialog.show()
    }

    /**
     * Opens a time picker at the given "HH:mm" time (now when it is missing or does not parse) and
     * hands back the picked time as "HH:mm"; is24Hour only chooses how the dialog shows the hours.
     */
    fun showTimePickerDialog(
        context: Context,
        initialTimeValue: String?,
        onTimePicked: (String) -> Unit,
        is24Hour: Boolean = false,
    ) {
        val calendar = Calendar.getInstance()
        // Pieces that are not numbers are dropped, and out-of-range values fall back to the
        // current hour or minute. For example, "9:75" gives hour 9, and minute 75 is replaced by
        // the current minute.
        val parts = initialTimeValue?.split(":")?.mapNotNull { it.trim().toIntOrNull() }
        val hour = parts?.getOrNull(0)?.takeIf { it in 0..23 } ?: calendar.get(Calendar.HOUR_OF_DAY)
        val minute = parts?.getOrNull(1)?.takeIf { it in 0..59 } ?: calendar.get(Calendar.MINUTE)
        TimePickerDialog(
            context,
            { _, selectedHour, selectedMinute ->
                onTimePicked(String.format(Locale.ENGLISH, "%02d:%02d", selectedHour, selectedMinute))
            }, hour, minute, is24Hour
        ).show()
    }
}
