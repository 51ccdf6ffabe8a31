package com.cysaria.parking.searchParking

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * Default state for show multi story detail sheet
 *
 */
internal object ShowMultiStoryDetailSheetState : () -> MutableState<Boolean> {
    /**
     * Each call yields a separate state, with the detail sheet starting hidden.
     */
    override fun invoke() = mutableStateOf(false)
}
