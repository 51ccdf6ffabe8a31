/*
 * Sets the wrapped visibility state to true. HideGenderSheet, given the same state, sets it back
 * to false.
 */
package com.cysaria.vldl.cancel_vehicle_registration.exportToAnotherPerson

import androidx.compose.runtime.MutableState

private class ShowGenderSheet(
    private val isGenderSheetVisible: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        isGenderSheetVisible.value = true
    }
}
