package com.cysaria.parking.searchParking

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * Default state for sheet responsible for active ticket information
 *
 */
internal object ActiveTicketSheetVisibleState : () -> MutableState<Boolean> {
    /**
     * A new state per call, starting hidden, so screens do not share it.
     */
    override fun invoke() = mutableStateOf(false)
}
