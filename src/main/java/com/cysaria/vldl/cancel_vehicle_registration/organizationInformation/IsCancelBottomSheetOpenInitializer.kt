/*
 * Supplies a fresh MutableState that starts at false, and each call yields a separate state.
 */
package com.cysaria.vldl.cancel_vehicle_registration.organizationInformation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private val IsCancelBottomSheetOpenInitializer: () -> MutableState<Boolean> = { mutableStateOf(false) }
