/*
 * Creates a separate Compose boolean state, initially false, on every invocation, so no state is
 * shared.
 */
package com.cysaria.parking.searchParking

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object ErrorSheetState : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
