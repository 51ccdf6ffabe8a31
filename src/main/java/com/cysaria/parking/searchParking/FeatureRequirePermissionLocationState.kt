/*
 * Factory for a Compose boolean state that starts as true; each call returns a new state object.
 */
package com.cysaria.parking.searchParking

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object FeatureRequirePermissionLocationState :
    Function0<MutableState<Boolean>> {

    override fun invoke(): MutableState<Boolean> = mutableStateOf(true)

}
