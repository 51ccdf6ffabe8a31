/*
 * Each call returns a separate Compose MutableState starting at false, so callers never share one
 * flag.
 */
package com.cysaria.vldl.cancel_vehicle_registration.serviceCenter

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object ErrorSheetStateFactory : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
