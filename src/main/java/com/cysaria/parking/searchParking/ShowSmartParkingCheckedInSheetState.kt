package com.cysaria.parking.searchParking

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * Default state for sheet responsible for smart parking Checked in process
 *
 */
internal object ShowSmartParkingCheckedInSheetState : () -> MutableState<Boolean> {
    /**
     * Every call creates an independent state; the checked-in sheet starts hidden.
     */
    override fun invoke() = mutableStateOf(false)
}
