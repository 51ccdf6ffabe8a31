package com.cysaria.vldl.plates.changingThePlateNumber.chooseDesing

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.cysaria.common.components.vldl.plates.PlateHolder
import com.cysaria.common.components.vldl.plates.PlateInfoDataForPMS

/**
 * One plate of a design row (as PlateListItemContent draws it): the plate at index, shown selected
 * when it equals selectedPlate, then 8dp of space.
 */
@Composable
internal fun plateListItem(
    plateList: List<PlateInfoDataForPMS>,
    index: Int,
    selectedPlate: PlateInfoDataForPMS?,
    onPlateSelected: (PlateInfoDataForPMS) -> Unit,
) {
    val item = plateList[index]
    PlateHolder(
        item,
        selectedPlate == item,
        remember(onPlateSelected) { PlateSelectionListener(onPlateSelected) },
    )
    Spacer(modifier = Modifier.size(8.dp))
}
