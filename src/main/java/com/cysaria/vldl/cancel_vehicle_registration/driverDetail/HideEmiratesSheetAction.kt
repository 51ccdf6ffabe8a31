/*
 * Writes false into the injected emirates sheet visibility state, so readers of that state see the
 * sheet hidden.
 */
package com.cysaria.vldl.cancel_vehicle_registration.driverDetail

import androidx.compose.runtime.MutableState

private class HideEmiratesSheetAction(
    private val isEmiratesSheetVisible: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        isEmiratesSheetVisible.value = false

    }
}
