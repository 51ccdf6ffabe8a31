/*
 * Creates a new cancel-reservation sheet visibility state, starting false; callers must share one
 * instance to toggle it.
 */
package com.cysaria.dashboard

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object SprCancelResSheetVisibleState : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
