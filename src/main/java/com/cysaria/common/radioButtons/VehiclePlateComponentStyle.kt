/*
 * Groups the padding and text style for a vehicle plate component, defaulting to 16dp padding on
 * every side.
 */
package com.cysaria.common.radioButtons

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp

data class VehiclePlateComponentStyle(
    val contentPaddingValues: PaddingValues = PaddingValues(16.dp),
    val textStyle: PlateVehicleDetailComponentTextStyle = PlateVehicleDetailComponentTextStyle()
)
