/*
 * Shows the permission-not-granted sheet by setting its shared visibility state to true each time
 * it runs.
 */
package com.cysaria.parking.searchParking

import androidx.compose.runtime.MutableState

internal class SearchParking4PermissionSheetShow(
    private val isPermissionNotGrantedSheetVisible: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        isPermissionNotGrantedSheetVisible.value = true
    }
}
