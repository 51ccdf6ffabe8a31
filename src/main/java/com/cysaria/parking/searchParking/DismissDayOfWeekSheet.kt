/*
 * Callback that writes false into the caller-owned day-of-week flag; calling it again leaves it
 * false.
 */
package com.cysaria.parking.searchParking

import androidx.compose.runtime.MutableState

private class DismissDayOfWeekSheet(
    private val isVisibleDayOfWeekSheet: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        isVisibleDayOfWeekSheet.value = false
    }
}
