package com.cysaria.parking.searchParking

import androidx.compose.runtime.MutableState

/**
 * Handles request to show feature requires permission sheet.
 *
 * @property isFeatureRequirePermissionVisible  Used to trigger feature requires permission sheet
 */
class ShowFeatureRequirePermissionAction(private val isFeatureRequirePermissionVisible: MutableState<Boolean>) : () -> Unit {
    /**
     * Only sets true; the sheets are closed by ClosePermissionSheetsAction.
     */
    override fun invoke() {
        isFeatureRequirePermissionVisible.value = true
    }
}
