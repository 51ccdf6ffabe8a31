/*
 * Builds a vehicle picker: a header with a close icon, a scrolling list of vehicle rows and an
 * apply button. The list shows the selection but does not keep it. Each row reports its vehicle
 * through onVehicleChange, and the caller must pass the new choice back as selectedVehicle for the
 * dot to move. Apply and close only call the caller's lambdas.
 */
package com.cysaria.common.radioButtons

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cysaria.common.R
import com.cysaria.common.dao.GetUserVehicleResponse
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_53565A
import com.cysaria.common.ui.theme.color_A9AAAC
import com.cysaria.common.ui.theme.pure_blue_color
import com.cysaria.common.ui.theme.pure_white_color

/**
 * Sheet body that lists the user's vehicles with one radio button each: a tap reports the vehicle
 * through onVehicleChange (the caller keeps the selection), close dismisses, apply confirms.
 * A vehicle counts as selected when its nickName equals selectedVehicle's.
 */
@Composable
fun VehicleSelectionComponent(
    vehicleList: List<GetUserVehicleResponse>,
    selectedVehicle: GetUserVehicleResponse?,
    onVehicleChange: (GetUserVehicleResponse) -> Unit,
    close: () -> Unit,
    apply: () -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(id = R.string.common_select_vehicle_plate),
                style = RtaOneTheme.typography.subheadBold,
            )
            Icon(
                painter = painterResource(id = R.drawable.ic_close_bottomsheet),
                contentDescription = stringResource(id = R.string.common_close),
                tint = Color.Unspecified,
                modifier = Modifier.clickable { close() },
            )
        }
        Spacer(modifier = Modifier.height(16.dp))
        // weight(1f, fill = false) lets the list take only as much height as its rows need. Even
        // so, it never grows past the space left above the apply button, which therefore stays
        // visible with a long list.
        LazyColumn(modifier = Modifier.weight(1f, fill = false)) {
            items(
                count = vehicleList.size,
                contentType = VehicleSelectionComponentContentType(vehicleList),
            ) { index ->
                val item = vehicleList[index]
                // Rows are matched by nickName, not by identity. Two vehicles with the same
                // nickName are both shown selected, and with selectedVehicle null no row is
                // selected. The row's action is remembered against onVehicleChange and item, so it
                // is rebuilt only when one of them changes.
                VehicleSelectionItem(
                    selected = item.nickName == selectedVehicle?.nickName,
                    title = item.nickName,
                    actionRadioButton = remember(onVehicleChange, item) {
                        VehicleSelectionComponentOptionAction(onVehicleChange, item)
                    },
                    vehicle = item,
                    vehicleNotSelected = selectedVehicle,
                    radioButtonColor = pure_blue_color,
                    radioIsNotClickableColor = color_A9AAAC,
                )
                // The spacer follows every row, including the last, so the list always ends with
                // 8dp before the apply button's own top padding.
                Spacer(modifier = Modifier.height(8.dp))
            }
        }
        // apply receives no vehicle; the confirmed choice is whatever the caller last stored from
        // onVehicleChange.
        TextButton(
            onClick = apply,
            modifier = Modifier.fillMaxWidth().padding(top = 16.dp).height(45.dp),
            shape = RoundedCornerShape(6.dp),
            colors = ButtonDefaults.buttonColors(backgroundColor = pure_blue_color),
        ) {
            Text(
                text = stringResource(id = R.string.action_apply),
                color = pure_white_color,
                style = RtaOneTheme.typography.bodyRegular,
            )
        }
    }
}

/**
 * One vehicle row: radio button, nick name and plate (emirate, code, number). The radio shows
 * radioButtonColor when selected and radioIsNotClickableColor otherwise; vehicleNotSelected is
 * the list's current selection, as the callers pass it.
 */
@Composable
fun VehicleSelectionItem(
    selected: Boolean,
    title: String,
    actionRadioButton: () -> Unit,
    vehicle: GetUserVehicleResponse,
    vehicleNotSelected: GetUserVehicleResponse?,
    radioButtonColor: Color,
    radioIsNotClickableColor: Color,
) {
    // The whole row and the radio button call the same actionRadioButton, so either tap reports
    // this vehicle.
    Row(
        modifier = Modifier.fillMaxWidth().clickable { actionRadioButton() },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The row is never disabled; radioIsNotClickableColor only tints the ring of an unselected
        // row.
        RadioButton(
            selected = selected,
            onClick = actionRadioButton,
            colors = RadioButtonDefaults.colors(
                selectedColor = radioButtonColor,
                unselectedColor = radioIsNotClickableColor,
            ),
        )
        Column {
            Text(text = title, style = RtaOneTheme.typography.subheadRegular)
            // Blank parts are dropped before joining, so no double spaces appear. For example,
            // emirate "Dubai", a blank code and number "12345" give "Dubai 12345".
            Text(
                text = listOf(vehicle.plateEmirate, vehicle.plateCode, vehicle.plateNumber)
                    .filter { it.isNotBlank() }.joinToString(" "),
                style = RtaOneTheme.typography.bodyRegular,
                color = color_53565A,
            )
        }
    }
}
