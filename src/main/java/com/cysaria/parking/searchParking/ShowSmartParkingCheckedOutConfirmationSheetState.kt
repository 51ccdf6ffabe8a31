package com.cysaria.parking.searchParking

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * Default state for sheet responsible for smart parking checked out confirmation process
 *
 */
internal object ShowSmartParkingCheckedOutConfirmationSheetState : () -> MutableState<Boolean> {
    /**
     * A new state per call; the checkout confirmation sheet starts hidden until requested.
     */
    override fun invoke() = mutableStateOf(false)
}
