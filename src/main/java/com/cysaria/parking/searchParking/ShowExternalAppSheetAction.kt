package com.cysaria.parking.searchParking

import androidx.compose.runtime.MutableState

/**
 * Handles request to open external apps sheet.
 *
 * @property isExternalAppSheetVisible  Used to trigger visibility for external app
 */
class ShowExternalAppSheetAction(private val isExternalAppSheetVisible: MutableState<Boolean>) : () -> Unit {
    /**
     * Only raises the flag; nothing here ever resets it to false.
     */
    override fun invoke() {
        isExternalAppSheetVisible.value = true
    }
}
