/*
 * Opens the external app sheet by setting its shared visibility state to true on each call.
 */
package com.cysaria.parking.searchParking

import androidx.compose.runtime.MutableState

internal class SearchParking4ExternalAppSheetShow(
    private val isExternalAppSheetVisible: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        isExternalAppSheetVisible.value = true
    }
}
