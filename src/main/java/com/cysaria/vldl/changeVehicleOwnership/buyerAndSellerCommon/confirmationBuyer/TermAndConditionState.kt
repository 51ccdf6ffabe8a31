/*
 * Creates a new MutableState flag set to false each time it is invoked, so no instance is shared
 * between callers.
 */
package com.cysaria.vldl.changeVehicleOwnership.buyerAndSellerCommon.confirmationBuyer

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object TermAndConditionState : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }
}
