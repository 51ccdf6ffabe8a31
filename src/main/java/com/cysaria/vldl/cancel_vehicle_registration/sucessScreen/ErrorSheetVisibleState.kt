/*
 * Each invocation creates a new Compose state starting at false, so callers never share one
 * holder.
 */
package com.cysaria.vldl.cancel_vehicle_registration.sucessScreen

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object ErrorSheetVisibleState : Function0<MutableState<Boolean>> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
