/*
 * Supplies a new Compose boolean state that starts at true. Each call returns a separate instance,
 * so callers share one flag only by keeping and passing the same one.
 */
package com.cysaria.parking.seasonalParking.locationDetails

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object FetchLocationOnlyOneTimeState :
    () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(true)
}
