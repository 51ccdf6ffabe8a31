package com.cysaria.parking.searchParking

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * Default state for sheet responsible for smart parking payment
 *
 */
internal object ShowSmartParkingPaymentSheetState : () -> MutableState<Boolean> {
    /**
     * Each call creates an independent state; the smart parking payment sheet starts hidden.
     */
    override fun invoke() = mutableStateOf(false)
}
