/*
 * Counterpart of HidePermissionNotGrantedSheet: each call writes true into the caller-owned
 * permission-not-granted flag.
 */
package com.cysaria.parking.searchParking

import androidx.compose.runtime.MutableState

private class ShowPermissionNotGrantedSheet(private val isPermissionNotGrantedSheetVisible: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        isPermissionNotGrantedSheetVisible.value = true
    }
}
