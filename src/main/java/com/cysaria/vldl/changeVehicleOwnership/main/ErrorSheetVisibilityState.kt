/*
 * Each call returns a new Compose state set to false; it persists only if the caller keeps it.
 */
package com.cysaria.vldl.changeVehicleOwnership.main

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object ErrorSheetVisibilityState : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }
}
