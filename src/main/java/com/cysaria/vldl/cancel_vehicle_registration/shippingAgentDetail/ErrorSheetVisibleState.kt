/*
 * Each call returns a new Compose boolean state starting at false; two calls give two independent
 * flags.
 */
package com.cysaria.vldl.cancel_vehicle_registration.shippingAgentDetail

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object ErrorSheetVisibleState : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
