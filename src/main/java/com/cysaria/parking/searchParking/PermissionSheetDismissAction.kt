/*
 * Hides the permission-not-granted sheet by setting its shared visibility flag to false; calling
 * it again while hidden changes nothing.
 */
package com.cysaria.parking.searchParking

import androidx.compose.runtime.MutableState

internal class PermissionSheetDismissAction(
    private val isPermissionNotGrantedSheetVisible: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        isPermissionNotGrantedSheetVisible.value = false
    }
}
