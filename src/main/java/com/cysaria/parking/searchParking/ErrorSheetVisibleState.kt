package com.cysaria.parking.searchParking

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * Default state for sheet responsible for error types
 *
 */
internal object ErrorSheetVisibleState : () -> MutableState<Boolean> {
    /**
     * Each call yields a fresh, independent state; the error sheet starts hidden.
     */
    override fun invoke() = mutableStateOf(false)
}
