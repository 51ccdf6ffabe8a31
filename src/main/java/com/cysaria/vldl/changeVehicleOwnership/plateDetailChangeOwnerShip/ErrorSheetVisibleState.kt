/*
 * A factory for Compose state: each call returns a new mutable Boolean starting false.
 */
package com.cysaria.vldl.changeVehicleOwnership.plateDetailChangeOwnerShip

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal data object ErrorSheetVisibleState : () -> MutableState<Boolean> {
    override fun invoke() = mutableStateOf(false)
}
