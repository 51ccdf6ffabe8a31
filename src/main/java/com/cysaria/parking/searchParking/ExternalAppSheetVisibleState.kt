package com.cysaria.parking.searchParking

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * Default state for sheet responsible for external apps
 *
 */
internal object ExternalAppSheetVisibleState : () -> MutableState<Boolean> {
    /**
     * Every call makes a fresh state with the external apps sheet hidden.
     */
    override fun invoke() = mutableStateOf(false)
}
