/*
 * Creates a new extend-parking visibility state, initially hidden; the close action later sets
 * this flag back to false.
 */
package com.cysaria.dashboard

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object ExtendParkingSheetVisibleState : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
