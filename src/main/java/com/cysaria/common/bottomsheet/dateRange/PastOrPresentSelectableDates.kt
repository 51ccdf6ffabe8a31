package com.cysaria.common.bottomsheet.dateRange

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SelectableDates
import java.time.LocalDate

@OptIn(ExperimentalMaterial3Api::class)
internal object PastOrPresentSelectableDates : SelectableDates {

    /**
     * Any instant up to now is selectable, so today stays pickable while later days are blocked.
     */
    override fun isSelectableDate(utcTimeMillis: Long): Boolean {
        return utcTimeMillis <= System.currentTimeMillis()
    }

    /**
     * Years after the current one are hidden from the year list.
     */
    override fun isSelectableYear(year: Int): Boolean {
        return year <= LocalDate.now().year
    }
}
