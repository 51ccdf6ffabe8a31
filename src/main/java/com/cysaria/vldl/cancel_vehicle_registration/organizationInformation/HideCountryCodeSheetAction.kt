/*
 * Returns a handler that hides the country code sheet by writing false to its shared state.
 */
package com.cysaria.vldl.cancel_vehicle_registration.organizationInformation

import androidx.compose.runtime.MutableState

private fun HideCountryCodeSheetAction(isCountryCodeSheetVisible: MutableState<Boolean>): () -> Unit = {
    isCountryCodeSheetVisible.value = false
}
