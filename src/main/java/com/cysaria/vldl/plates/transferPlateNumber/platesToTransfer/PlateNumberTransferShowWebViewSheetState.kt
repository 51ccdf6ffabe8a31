/*
 * Factory that builds a new Compose MutableState holding false on each call, so two calls never
 * return the same state object.
 */
package com.cysaria.vldl.plates.transferPlateNumber.platesToTransfer

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object PlateNumberTransferShowWebViewSheetState : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
