/*
 * Sets the held MutableState flag to true on every invoke; nothing here ever resets it to false.
 */
package com.cysaria.vldl.electric_scooter_license.guest_mode_views

import androidx.compose.runtime.MutableState

private class NationalitySheetOpener(private val isNationalitySheetVisible: MutableState<Boolean>) :
    () -> Unit {
    override fun invoke() {
        isNationalitySheetVisible.value = true
    }
}
