/*
 * Creates a new observable Compose Boolean state, starting at false, on each call.
 */
package com.cysaria.vldl.cancel_vehicle_registration.chooseDestination

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object CancelBottomSheetOpenInitializer : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
