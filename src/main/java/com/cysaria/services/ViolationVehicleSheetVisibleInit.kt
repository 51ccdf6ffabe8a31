/*
 * Initializer returning a new MutableState<Boolean> that starts false, for the violation vehicle
 * sheet flag.
 */
package com.cysaria.services

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object ViolationVehicleSheetVisibleInit : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
