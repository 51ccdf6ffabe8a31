package com.cysaria.dashboard.customise

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * Initial state of the add/remove layer visibility: hidden.
 */
internal object AddRemoveLayerVisibleInit: () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> {
        // A fresh state holder is made on every call, so callers must remember it to keep it
        // across recompositions.
        return mutableStateOf(false)
        }
}
