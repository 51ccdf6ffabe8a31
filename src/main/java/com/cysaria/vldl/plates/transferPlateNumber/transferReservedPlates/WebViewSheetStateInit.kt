package com.cysaria.vldl.plates.transferPlateNumber.transferReservedPlates

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

// Initial state for the web view sheet visibility: hidden.
internal object WebViewSheetStateInit : () -> MutableState<Boolean> {
    /**
     * Returns a fresh state on each call, so each caller starts hidden and owns separate state.
     */
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
