/*
 * Sets the wrapped visibility state to false, the opposite of the value ShowNationalitySheet
 * writes to it.
 */
package com.cysaria.vldl.cancel_vehicle_registration.exportToAnotherPerson

import androidx.compose.runtime.MutableState

private class ShowNationalitySheetWithDismiss(
    private val isNationalitySheetVisible: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        isNationalitySheetVisible.value = false
    }
}
