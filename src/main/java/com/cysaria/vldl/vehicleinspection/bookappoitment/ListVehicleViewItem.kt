/*
 * Builds one vehicle card from a list and an index, takes its checked look from the chassis
 * numbers held in the state, and hands both the card's click and the check box's change to the
 * action builders ListVehicleViewCheckAction and ListVehicleViewCheckChange.
 */
package com.cysaria.vldl.vehicleinspection.bookappoitment

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Checkbox
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_BDBDBD
import com.cysaria.common.ui.theme.pure_blue_color
import com.cysaria.vldl.dao.vehicleinspection.VehicleDetails

/**
 * A vehicle of the choose-vehicle grid: its check box (checked while its chassis number is among the selected ones),
 * plate, make and model; tapping the card or the box toggles the vehicle's selection (ignored while loading).
 */
@Composable
fun ListVehicleViewItem(
    vehicles: List<VehicleDetails>,
    index: Int,
    state: State<BookAppointmentState>,
    viewModel: BookAppoitmentViewModel,
) {
    // index must lie within vehicles; an index out of range throws IndexOutOfBoundsException.
    val item = vehicles[index]
    // Selection is matched by chassis number, so entries sharing one show checked together;
    // reading state.value here recomposes the card when the selection changes.
    val checked = state.value.listChassisSelectedVehicles.contains(item.vehicleInfo.chassisNumber)
    Card(
        modifier = Modifier.fillMaxWidth().clickable(onClick = ListVehicleViewCheckAction(viewModel, item, state)),
        shape = RoundedCornerShape(6.dp),
        border = BorderStroke(1.dp, if (checked) pure_blue_color else color_BDBDBD),
        elevation = 0.dp
    ) {
        Column(modifier = Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Checkbox(checked = checked, onCheckedChange = ListVehicleViewCheckChange(viewModel, item, state))
            ListVehicleViewPlateContent(item)
            // Nulls are dropped before joining: a make X with no model shows "X", and neither
            // gives an empty line.
            Text(
                text = listOfNotNull(item.vehicleInfo.manufacturer, item.vehicleInfo.model?.name).joinToString(" "),
                style = RtaOneTheme.typography.bodyRegular
            )
        }
    }
}
