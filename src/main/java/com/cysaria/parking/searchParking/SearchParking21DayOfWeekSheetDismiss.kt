/*
 * Closes the day-of-week sheet by writing false into its shared visibility state when called.
 */
package com.cysaria.parking.searchParking

import androidx.compose.runtime.MutableState

internal class SearchParking21DayOfWeekSheetDismiss(
    private val isVisibleDayOfWeekSheet: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        isVisibleDayOfWeekSheet.value = false
    }
}
