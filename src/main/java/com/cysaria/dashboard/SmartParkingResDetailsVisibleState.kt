/*
 * Creates a new reservation details sheet visibility flag, initially hidden; each call gives an
 * independent state.
 */
package com.cysaria.dashboard

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object SmartParkingResDetailsVisibleState : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
