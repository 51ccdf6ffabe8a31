/*
 * Sets the supplied emirates sheet visibility state to true, the reverse of
 * HideEmiratesSheetAction when both get the same state.
 */
package com.cysaria.vldl.cancel_vehicle_registration.driverDetail

import androidx.compose.runtime.MutableState

private class ShowEmiratesSheetAction(
    private val isEmiratesSheetVisible: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        isEmiratesSheetVisible.value = true
    }
}
