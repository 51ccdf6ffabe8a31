/*
 * Hides the public holiday sheet by setting its shared visibility state to false when invoked.
 */
package com.cysaria.parking.searchParking

import androidx.compose.runtime.MutableState

internal class SearchParking19PublicHolidaySheetDismiss(
    private val isVisiblePublicHolidaySheet: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        isVisiblePublicHolidaySheet.value = false
    }
}
