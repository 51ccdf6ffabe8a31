package com.cysaria.parking.searchParking

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * Default state for sheet responsible for smart parking checked out process
 *
 */
internal object ShowSmartParkingCheckedOutSheetState : () -> MutableState<Boolean> {
    /**
     * Every call creates a separate state, with the checked-out sheet starting hidden.
     */
    override fun invoke() = mutableStateOf(false)
}
