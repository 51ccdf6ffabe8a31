/*
 * Sets the shared Compose MutableState flag to true on every invoke; repeated calls leave it true
 * and write the same value again.
 */
package com.cysaria.vldl.electric_scooter_license.guest_mode_views

import androidx.compose.runtime.MutableState

private class GenderSheetOpener(private val isGenderSheetVisible: MutableState<Boolean>) :
    () -> Unit {
    override fun invoke() {
        isGenderSheetVisible.value = true
    }
}
