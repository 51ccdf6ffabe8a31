package com.cysaria.common.radioButtons

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.cysaria.common.dao.SeasonalParkingVehiclesList

/**
 * One vehicle of the seasonal parking picker: a vehicle that the plan already holds cannot be
 * picked again, so its tap does nothing.
 */
@Composable
fun SeasonalParkingSelectVehicleRB(
    isSelected: Boolean,
    onOptionSelected: () -> Unit,
    selectedItemText: String,
    selectedColor: Color,
    color: Color,
    item: SeasonalParkingVehiclesList,
    selectedVehicleList: List<SeasonalParkingVehiclesList>
) {
    val alreadyAdded = selectedVehicleList.any { it.plateId == item.plateId }
    SingleRadioButtonWithBackground(
        isSelected = isSelected || alreadyAdded,
        title = "$selectedItemText ${item.plateInfo.plateCode} ${item.plateInfo.plateNumber}".trim(),
        onSelected = if (alreadyAdded) SeasonalParkingSelectVehicleRBAction else onOptionSelected,
        selectedColor = selectedColor,
        unselectedColor = color
    )
}
