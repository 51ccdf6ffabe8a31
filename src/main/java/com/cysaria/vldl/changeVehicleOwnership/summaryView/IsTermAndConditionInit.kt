/*
 * Creates a separate Compose boolean state for the terms flag on each invocation, always starting
 * at false.
 */
package com.cysaria.vldl.changeVehicleOwnership.summaryView

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object IsTermAndConditionInit : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }
}
