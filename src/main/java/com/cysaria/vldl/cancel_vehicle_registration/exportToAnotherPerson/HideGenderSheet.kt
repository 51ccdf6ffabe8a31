/*
 * Sets the wrapped visibility state to false. ShowGenderSheet, given the same state, sets it back
 * to true.
 */
package com.cysaria.vldl.cancel_vehicle_registration.exportToAnotherPerson

import androidx.compose.runtime.MutableState

private class HideGenderSheet(
    private val isGenderSheetVisible: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        isGenderSheetVisible.value = false
    }
}
