/*
 * Sets the shared country-code sheet flag to true, so composables that read that MutableState
 * recompose.
 */
package com.cysaria.vldl.cancel_vehicle_registration.confirmDriverDetails

private class OpenCountryCodeSheet(private val isCountryCodeSheetVisible: androidx.compose.runtime.MutableState<Boolean>) :
    () -> Unit {
    override fun invoke() {
        isCountryCodeSheetVisible.value = true
    }
}
