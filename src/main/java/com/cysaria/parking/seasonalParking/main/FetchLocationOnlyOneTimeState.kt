/*
 * Each call returns a new Compose MutableState set to true, so a caller must remember it for the
 * value to survive recomposition.
 */
package com.cysaria.parking.seasonalParking.main

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object FetchLocationOnlyOneTimeState: () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> =
        mutableStateOf(true)
}
