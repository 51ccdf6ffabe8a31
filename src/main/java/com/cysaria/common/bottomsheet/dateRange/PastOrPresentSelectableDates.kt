package com.cysaria.common.bottomsheet.dateRange

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SelectableDates
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset

@OptIn(ExperimentalMaterial3Api::class)
internal object PastOrPresentSelectableDates : SelectableDates {

    /**
     * Any date up to today is selectable, so today stays pickable while later days are blocked.
     */
    override fun isSelectableDate(utcTimeMillis: Long): Boolean {
        return !Instant.ofEpochMilli(utcTimeMillis).atZone(ZoneOffset.UTC).toLocalDate().isAfter(LocalDate.now())
    }

    /**
     * Years after the current one are hidden from the year list.
     */
    override fun isSelectableYear(year: Int): Boolean {
        return year <= LocalDate.now().year
    }
}
