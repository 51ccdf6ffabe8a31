package com.cysaria.common.bottomsheet

import androidx.compose.material3.SelectableDates
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset

object PastOrPresentSelectableDates : SelectableDates {
    override fun isSelectableDate(utcTimeMillis: Long): Boolean {
        // Compares the picked UTC date against today's local date, so any date up to and including today is
        // selectable and future dates are not.
        val pickedDate = Instant.ofEpochMilli(utcTimeMillis).atZone(ZoneOffset.UTC).toLocalDate()
        return !pickedDate.isAfter(LocalDate.now())
    }

    /**
     * Allows the current year and all earlier years.
     */
    override fun isSelectableYear(year: Int): Boolean {
        return year <= LocalDate.now().year
    }
}
