/*
 * Each call creates a new Compose boolean state starting at false, so separate calls never share
 * one flag.
 */
package com.cysaria.vldl.plates.transferPlateNumber.transferOwnedPlates

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object BuyerTypeSheetState : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }
}
