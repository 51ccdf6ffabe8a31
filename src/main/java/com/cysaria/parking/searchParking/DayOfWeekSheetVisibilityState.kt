/*
 * Each invocation builds a separate MutableState<Boolean> initialised to false, so callers sharing
 * one flag must reuse one instance.
 */
package com.cysaria.parking.searchParking

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object DayOfWeekSheetVisibilityState : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(
        value = false
    )
}
