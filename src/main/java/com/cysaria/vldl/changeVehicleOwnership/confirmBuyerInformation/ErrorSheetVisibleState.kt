/*
 * Returns a new Compose state holder, starting false, on each call, so callers never share one
 * instance.
 */
package com.cysaria.vldl.changeVehicleOwnership.confirmBuyerInformation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object ErrorSheetVisibleState : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }
}
