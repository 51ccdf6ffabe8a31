/*
 * Creates a new Compose state flag, starting at false, for the number plate sheet's visibility.
 */
package com.cysaria.parking.addVehicle

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object NumberPlateSheetInitializer : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf<Boolean>(false)
}
