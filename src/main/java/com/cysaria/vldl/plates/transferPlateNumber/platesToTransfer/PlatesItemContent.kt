/*
 * Draws one row of a lazy list of plates, looking up the plate by index in items. When the plate
 * may be selected, it shows a control for the current mode: a checkbox tied to the set of selected
 * reserved plate ids, or a radio button tied to the single plate held in uiState. The plate card
 * follows the control. Clicks reach onAction through handler objects built for each plate.
 */
package com.cysaria.vldl.plates.transferPlateNumber.platesToTransfer

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.cysaria.common.components.vldl.plates.CardPlateInProgress
import com.cysaria.common.dao.platesFeature.PlatesInfo
import com.cysaria.common.ui.theme.color_7477BC
import com.cysaria.common.ui.theme.color_white

class PlatesItemContent(
    private val items: List<PlatesInfo>,
    private val isMultipleSelectionEnabled: Boolean,
    private val uiState: PlateNumberToTransferStates,
    private val onAction: (String, Any?) -> Unit,
) {
    /**
     * Draws the item at index; index must lie within items, or the lookup throws.
     */
    @Composable
    operator fun invoke(
        item: LazyItemScope,
        index: Int,
    ) {
        val plateInfo = items[index]
        // Plates already mounted on a vehicle get no selection control
        val isNotOnVehicle = plateInfo.metalPlateStatus != "On A Vehicle".uppercase()
        Row(
            modifier =
            Modifier
                .fillMaxWidth()
                .background(color_white)
                .padding(8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            if (isNotOnVehicle) {
                // In multiple mode the checkbox is checked when the plate id is in
                // selectedReservedPlatesIds; otherwise the radio is selected only when
                // uiState.plateInfo equals this item.
                if (isMultipleSelectionEnabled) {
                    Checkbox(
                        checked = uiState.selectedReservedPlatesIds.contains(plateInfo.id),
                        onCheckedChange = ReservedPlateSelectedHandler(onAction, plateInfo),
                        colors =
                        CheckboxDefaults.colors(
                            checkedColor = color_7477BC,
                            uncheckedColor = color_7477BC,
                            checkmarkColor = Color.White,
                        ),
                    )
                } else {
                    RadioButton(
                        selected = uiState.plateInfo == plateInfo,
                        onClick = PlateChangedHandler(onAction, plateInfo),
                        colors =
                        RadioButtonColors(
                            selectedColor = color_7477BC,
                            unselectedColor = color_7477BC,
                            disabledSelectedColor = Color.Unspecified,
                            disabledUnselectedColor = Color.Unspecified,
                        ),
                    )
                }
            }

            // Drawn for every plate, including those on a vehicle, so a row without a control
            // starts with the card.
            CardPlateInProgress(plateInfo = plateInfo, enableBorder = false, displayPhase = false)
        }
        // Placed after the Row rather than inside it, adding an 8 dp gap below each item.
        Spacer(Modifier.height(8.dp))
    }
}
