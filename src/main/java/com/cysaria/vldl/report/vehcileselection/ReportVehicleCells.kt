/*
 * Draws the two vehicle cards of the report's vehicle choice. Both are white, 8dp-rounded cards
 * with a 1dp primary border when picked, titled by makeAndModel. The grid card reads its selection
 * and loading flags from ReportChooseVehicleUiState and calls the view model itself. The list cell
 * takes its enabled and checked flags as plain arguments and leaves the tap to its caller.
 */
package com.cysaria.vldl.report.vehcileselection

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.cysaria.common.dao.vldl.VehicleLicenseResponse
import com.cysaria.common.ui.theme.RtaOneTheme

/**
 * A registered vehicle in the report's vehicle grid: make and model over the plate number; tapping
 * it (while nothing loads) selects it, tapping the selected one clears the selection.
 */
@Composable
internal fun registeredVehicleItem(
    vehicle: VehicleLicenseResponse,
    state: ReportChooseVehicleUiState,
    model: ReportChooseVehicleViewModel
) {
    // Selection uses ==, so it depends on how VehicleLicenseResponse defines equals.
    val selected = state.selectedVehicleItem == vehicle
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(enabled = !state.isLoading && !state.isLoadingPartially) {
                // Taps are ignored while either loading flag is set. What the selection becomes is
                // decided inside onCheckedVehicleStatus.
                model.onCheckedVehicleStatus(vehicle)
            },
        shape = RoundedCornerShape(8.dp),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp),
        border = if (selected) BorderStroke(1.dp, RtaOneTheme.colors.primary) else null,
        colors = CardDefaults.cardColors(containerColor = Color.White),
    ) {
        Column(modifier = Modifier.padding(12.dp)) {
            Text(vehicle.makeAndModel(), style = RtaOneTheme.typography.subheadBold)
            // A missing plate summary, plate details or plate number shows an empty line.
            Text(
                vehicle.plateSummary?.plateNumberDetails?.plateNumber.orEmpty(),
                style = RtaOneTheme.typography.caption1RegularGray
            )
        }
    }
}

/**
 * An unregistered vehicle in the report's list: make and model over the chassis number, with a
 * check box that shows whether it is the chosen vehicle.
 */
@Composable
internal fun ListVehicleCell(
    item: VehicleLicenseResponse,
    isEnabled: Boolean,
    checked: Boolean,
    onCheckedVehicle: () -> Unit,
) {
    // The card and the check box both call onCheckedVehicle, and isEnabled disables both.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(enabled = isEnabled) { onCheckedVehicle() },
        shape = RoundedCornerShape(8.dp),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp),
        border = if (checked) BorderStroke(1.dp, RtaOneTheme.colors.primary) else null,
        colors = CardDefaults.cardColors(containerColor = Color.White),
    ) {
        Row(modifier = Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) gives the texts all the width left over, so the check box sits at the end
            // of the row.
            Column(modifier = Modifier.weight(1f)) {
                Text(item.makeAndModel(), style = RtaOneTheme.typography.subheadBold)
                Text(
                    item.vehicleSummaryInfo?.chassisNumber.orEmpty(),
                    style = RtaOneTheme.typography.caption1RegularGray
                )
            }
            // The new checked value is ignored. The box changes only when the caller passes a
            // different checked.
            Checkbox(checked = checked, onCheckedChange = { onCheckedVehicle() }, enabled = isEnabled)
        }
    }
}

/**
 * Null parts are dropped before joining with a space. Name "X" with model "Y" gives "X Y", name
 * "X" with no model gives "X", and neither gives "".
 */
private fun VehicleLicenseResponse.makeAndModel(): String {
    val manufacturer = vehicleSummaryInfo?.manufacturer
    return listOfNotNull(manufacturer?.name, manufacturer?.model?.name).joinToString(" ")
}
