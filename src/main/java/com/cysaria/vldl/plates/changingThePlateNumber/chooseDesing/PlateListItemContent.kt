/*
 * Draws one plate row: the item at the index is shown in a PlateHolder, marked as selected when it
 * equals the held selected plate, and followed by an 8 dp spacer. The list, the selection and the
 * callback are fixed when the instance is built.
 */
package com.cysaria.vldl.plates.changingThePlateNumber.chooseDesing

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.cysaria.common.components.vldl.plates.PlateHolder
import com.cysaria.common.components.vldl.plates.PlateInfoDataForPMS

private class PlateListItemContent(
    private val items: List<Any?>,
    private val selectedPlate: PlateInfoDataForPMS,
    private val onPlateSelected: (PlateInfoDataForPMS) -> Unit,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // Precondition: every entry must be a non-null PlateInfoDataForPMS, or this cast throws.
        val item = items[index] as PlateInfoDataForPMS
        val isSelected = selectedPlate == item
        PlateHolder(
            item,
            isSelected,
            remember(onPlateSelected) {
                PlateSelectionListener(onPlateSelected)
            },
        )
        Spacer(modifier = Modifier.size(8.dp))
    }
}
