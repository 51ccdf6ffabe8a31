/*
 * Hides the sheet by writing false into the shared state, so Compose readers of that state
 * recompose.
 */
package com.cysaria.vldl.cancel_vehicle_registration.chooseDestination

import androidx.compose.runtime.MutableState

class CloseNationalitySheetAction(private val isNationalitySheetVisible: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        isNationalitySheetVisible.value = false
    }
}
