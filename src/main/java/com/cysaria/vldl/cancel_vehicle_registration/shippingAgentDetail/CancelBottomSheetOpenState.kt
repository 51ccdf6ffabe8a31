/*
 * Each call creates a new Compose boolean state that starts false, so separate calls never share a
 * flag.
 */
package com.cysaria.vldl.cancel_vehicle_registration.shippingAgentDetail

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object CancelBottomSheetOpenState : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
