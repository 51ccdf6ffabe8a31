/*
 * Counterpart of ShowPermissionNotGrantedSheet: each call writes false into the caller-owned
 * permission-not-granted flag, where that class writes true.
 */
package com.cysaria.parking.searchParking

import androidx.compose.runtime.MutableState

private class HidePermissionNotGrantedSheet(
    private val isPermissionNotGrantedSheetVisible: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        isPermissionNotGrantedSheetVisible.value = false
    }
}
