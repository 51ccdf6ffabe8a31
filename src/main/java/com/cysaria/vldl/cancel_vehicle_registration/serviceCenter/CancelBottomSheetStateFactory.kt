/*
 * Each call returns a new Compose MutableState starting at false, which OpenCancelSheetAction can
 * later set to true.
 */
package com.cysaria.vldl.cancel_vehicle_registration.serviceCenter

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object CancelBottomSheetStateFactory : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
