/*
 * Each call returns a new observable Compose state flag that starts as true.
 */
package com.cysaria.vldl.renewVehicleLicense.renewsteps.centerMethod

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object MainMapViewIsDrawMarkersInit : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(true)
}
