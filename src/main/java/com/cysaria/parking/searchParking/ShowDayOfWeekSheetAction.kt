package com.cysaria.parking.searchParking

import androidx.compose.runtime.MutableState

/**
 * Handles request to show day of week sheet.
 *
 * @property isVisibleDayOfWeekSheet  Used to trigger showing DayOfWeek sheet
 */
class ShowDayOfWeekSheetAction(private val isVisibleDayOfWeekSheet: MutableState<Boolean>) : () -> Unit {
    /**
     * Only opens the day of week sheet; closing is handled elsewhere.
     */
    override fun invoke() {
        isVisibleDayOfWeekSheet.value = true
    }
}
