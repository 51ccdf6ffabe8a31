package com.cysaria.parking.searchParking

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * Default state for sheet responsible for payment types
 *
 */
internal object PaymentSheetVisibleState : () -> MutableState<Boolean> {
    /**
     * Each call creates a separate state; the payment sheet starts hidden.
     */
    override fun invoke() = mutableStateOf(false)
}
