/*
 * Factory producing a fresh MutableState<Boolean> set to false each time it is invoked.
 */
package com.cysaria.parking.searchParking

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object SmartParkingResDetailsVisibilityState : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(
        value = false
    )
}
