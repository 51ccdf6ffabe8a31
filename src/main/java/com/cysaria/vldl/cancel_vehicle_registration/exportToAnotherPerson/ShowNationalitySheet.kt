/*
 * Sets the wrapped visibility state to true, so every reader of that state sees the sheet as
 * shown.
 */
package com.cysaria.vldl.cancel_vehicle_registration.exportToAnotherPerson

import androidx.compose.runtime.MutableState

private class ShowNationalitySheet(
    private val isNationalitySheetVisible: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        isNationalitySheetVisible.value = true
    }
}
