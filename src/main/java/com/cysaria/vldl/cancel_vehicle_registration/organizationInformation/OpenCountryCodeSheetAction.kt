/*
 * Returns a handler that shows the country code sheet by setting its state to true.
 */
package com.cysaria.vldl.cancel_vehicle_registration.organizationInformation

import androidx.compose.runtime.MutableState

private fun OpenCountryCodeSheetAction(isCountryCodeSheetVisible: MutableState<Boolean>): () -> Unit = {
    isCountryCodeSheetVisible.value = true
}
