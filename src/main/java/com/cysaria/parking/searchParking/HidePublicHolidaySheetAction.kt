/*
 * Callback that closes the public holiday sheet by setting its shared visibility state to false.
 * Calling it again while the sheet is already hidden changes nothing.
 */
package com.cysaria.parking.searchParking

import androidx.compose.runtime.MutableState

internal class HidePublicHolidaySheetAction(
    private val isVisiblePublicHolidaySheet: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        isVisiblePublicHolidaySheet.value = false
    }
}
