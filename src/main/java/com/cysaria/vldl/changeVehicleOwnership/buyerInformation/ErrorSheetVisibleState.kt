/*
 * Creates a new Compose mutable Boolean state, starting at false, on each call.
 */
package com.cysaria.vldl.changeVehicleOwnership.buyerInformation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object ErrorSheetVisibleState : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
