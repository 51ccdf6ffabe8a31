/*
 * Gives a new Compose state holder for error-sheet visibility, starting at false on every call.
 */
package com.cysaria.vldl.changeVehicleOwnership.summaryView

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object IsErrorSheetVisibleInit : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }
}
