package com.cysaria.parking.searchParking

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * Default state for sheet responsible for extend parking process
 *
 */
internal object ExtendParkingSheetVisibleState : () -> MutableState<Boolean> {
    /**
     * Returns a new hidden state per call; instances are never shared.
     */
    override fun invoke() = mutableStateOf(false)
}
