/*
 * Factory for a Compose boolean state that starts as false; each call returns a new state.
 */
package com.cysaria.parking.searchParking

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object MainMapViewDrawMarkersState :
    Function0<MutableState<Boolean>> {

    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)

}
