package com.cysaria.parking.searchParking

import androidx.compose.runtime.MutableState

/**
 * Handles request to close the permission related sheets
 *
 * @property isPermissionNotGrantedSheetVisible  Used to trigger closing permission not granted sheet visible
 * @property isFeatureRequirePermissionVisible   Used to trigger closing feature require permission sheet visible
 */
class ClosePermissionSheetsAction(
    private val isPermissionNotGrantedSheetVisible: MutableState<Boolean>,
    private val isFeatureRequirePermissionVisible: MutableState<Boolean>
) : () -> Unit {
    /**
     * Clears both flags together so neither permission sheet is left open behind the other.
     * Setting false when already false is harmless.
     */
    override fun invoke() {
        isPermissionNotGrantedSheetVisible.value = false
        isFeatureRequirePermissionVisible.value = false
    }
}
