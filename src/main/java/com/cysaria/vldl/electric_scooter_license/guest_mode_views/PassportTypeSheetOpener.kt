/*
 * Writes true into the held MutableState on every invoke, so observers of that flag recompose; it
 * never clears it.
 */
package com.cysaria.vldl.electric_scooter_license.guest_mode_views

import androidx.compose.runtime.MutableState

private class PassportTypeSheetOpener(private val isPassportTypeVisible: MutableState<Boolean>) :
    () -> Unit {
    override fun invoke() {
        isPassportTypeVisible.value = true
    }
}
