/*
 * Sets the shared Compose MutableState flag to false on every invoke, so composables reading that
 * state recompose with the new value.
 */
package com.cysaria.vldl.electric_scooter_license.guest_mode_views

import androidx.compose.runtime.MutableState

private class GenderSheetDismiss(private val isGenderSheetVisible: MutableState<Boolean>) :
    () -> Unit {
    override fun invoke() {
        isGenderSheetVisible.value = false
    }
}
