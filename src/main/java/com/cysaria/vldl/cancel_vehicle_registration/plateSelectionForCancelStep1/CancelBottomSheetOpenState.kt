/*
 * Each call returns a fresh Compose MutableState<Boolean> starting at false; nothing is cached
 * between calls.
 */
package com.cysaria.vldl.cancel_vehicle_registration.plateSelectionForCancelStep1

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object CancelBottomSheetOpenState : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
