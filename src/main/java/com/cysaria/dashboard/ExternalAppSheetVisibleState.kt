/*
 * Creates a new external-app sheet visibility flag, initially false; each call gives a separate
 * state.
 */
package com.cysaria.dashboard

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object ExternalAppSheetVisibleState : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
