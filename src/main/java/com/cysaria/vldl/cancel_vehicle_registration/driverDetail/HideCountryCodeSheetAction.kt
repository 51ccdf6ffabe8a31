/*
 * Closes the country code sheet by writing false into the visibility state it was given.
 */
package com.cysaria.vldl.cancel_vehicle_registration.driverDetail

import androidx.compose.runtime.MutableState

private class HideCountryCodeSheetAction(
    private val isCountryCodeSheetVisible: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        isCountryCodeSheetVisible.value = false
    }
}
