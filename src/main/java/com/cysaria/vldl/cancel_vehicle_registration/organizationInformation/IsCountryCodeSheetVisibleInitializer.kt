/*
 * Creates a new MutableState set to false for the country code sheet's visibility, one per call.
 */
package com.cysaria.vldl.cancel_vehicle_registration.organizationInformation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private val IsCountryCodeSheetVisibleInitializer: () -> MutableState<Boolean> = { mutableStateOf(false) }
