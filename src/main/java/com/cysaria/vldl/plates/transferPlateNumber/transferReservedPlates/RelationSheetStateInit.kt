package com.cysaria.vldl.plates.transferPlateNumber.transferReservedPlates

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

// Initial state for the relation sheet visibility: hidden.
internal object RelationSheetStateInit : () -> MutableState<Boolean> {
    /**
     * Returns a fresh state on each call, so each caller starts hidden and owns separate state.
     */
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
