package com.cysaria.common.bottomsheet

import androidx.compose.material3.SelectableDates
import java.time.LocalDate

object PastOrPresentSelectableDates : SelectableDates {
    override fun isSelectableDate(utcTimeMillis: Long): Boolean {
        // Compares against the current instant, so any date up to and including today is
        // selectable and future dates are not.
        return utcTimeMillis <= System.currentTimeMillis()
    }

    /**
     * Allows the current year and all earlier years.
     */
    override fun isSelectableYear(year: Int): Boolean {
        return year <= LocalDate.now().year
    }
}
