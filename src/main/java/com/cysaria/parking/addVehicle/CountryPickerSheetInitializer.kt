/*
 * Creates a new Compose state flag, starting at false, for the country picker sheet's visibility.
 */
package com.cysaria.parking.addVehicle

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object CountryPickerSheetInitializer : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf<Boolean>(false)
}
