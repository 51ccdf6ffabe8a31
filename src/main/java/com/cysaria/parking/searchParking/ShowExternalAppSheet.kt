/*
 * Callback that writes true into the caller-owned external-app flag; nothing here resets it.
 */
package com.cysaria.parking.searchParking

import androidx.compose.runtime.MutableState

private class ShowExternalAppSheet(private val isExternalAppSheetVisible: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        isExternalAppSheetVisible.value = true
    }
}
