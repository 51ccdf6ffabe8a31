/*
 * Each call builds a separate Compose boolean state starting at false; nothing is kept here
 * between calls.
 */
package com.cysaria.vldl.plates.transferPlateNumber.transferOwnedPlates

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object WebViewSheetState : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }
}
