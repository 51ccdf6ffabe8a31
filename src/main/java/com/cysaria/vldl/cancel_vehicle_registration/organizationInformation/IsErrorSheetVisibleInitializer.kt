/*
 * Each call creates an independent MutableState for error sheet visibility, starting at false.
 */
package com.cysaria.vldl.cancel_vehicle_registration.organizationInformation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private val IsErrorSheetVisibleInitializer: () -> MutableState<Boolean> = { mutableStateOf(false) }
