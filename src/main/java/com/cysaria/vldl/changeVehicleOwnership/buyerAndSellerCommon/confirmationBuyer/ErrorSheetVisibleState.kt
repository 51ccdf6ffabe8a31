/*
 * Returns a new Compose MutableState flag, starting false, on every call, so callers never share
 * one instance.
 */
package com.cysaria.vldl.changeVehicleOwnership.buyerAndSellerCommon.confirmationBuyer

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object ErrorSheetVisibleState : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }
}
