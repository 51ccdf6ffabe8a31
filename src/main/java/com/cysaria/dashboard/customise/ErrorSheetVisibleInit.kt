package com.cysaria.dashboard.customise

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * Initial state of the error sheet visibility: hidden.
 */
internal object ErrorSheetVisibleInit: () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> {
        // Returns a new hidden state each call; wrap in remember to keep its value.
        return mutableStateOf(false)
        }
}
