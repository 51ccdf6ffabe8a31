/*
 * Each call yields a new Compose Boolean state starting false, and no instance is cached between
 * calls.
 */
package com.cysaria.vldl.cancel_vehicle_registration.driverDetail

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object ErrorSheetVisibleState : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
