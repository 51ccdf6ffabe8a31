/*
 * Each invocation creates a separate MutableState<Boolean> set to false, so two calls never share
 * state.
 */
package com.cysaria.vldl.cancel_vehicle_registration.plateSelectionForCancelStep1

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object ErrorSheetVisibleState : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
