/*
 * Provides the pieces of the inspection appointments screen. appointmentContent places MainScreen
 * in a weighted box above a full-width button whose events go to handleCommonEvent.
 * appointmentItem and inspectionVehicleItem draw the appointments and their vehicles. The top
 * bar's back goes through navigateBack, and navigateBackOptions supplies the popUpTo rule for that
 * navigation. appointmentItem collects the view model's uiState itself and opens the action sheet
 * only while its loader flag is false.
 */
package com.cysaria.vldl.vehicleinspection

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder
import com.cysaria.common.components.RTATopAppbarWithLeftIcon
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.dao.vldl.Appointment
import com.cysaria.common.dao.vldl.AppointmentVehicleInfo
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.navigation.ServicesDirection

// The pieces of the inspection appointments screen that VehicleInspectionAppointmentScreen calls: its top bar, its
// body (the appointments, then the book-appointment button), an appointment row and a vehicle of an appointment.

/** Back leaves for the service details, in place of this screen. */
@Composable
internal fun appointmentTopBar(navController: NavController) {
    // The title comes from the common resources. The up arrow calls navigateBack with this
    // controller.
    RTATopAppbarWithLeftIcon(
        title = stringResource(id = com.cysaria.common.R.string.vehicle_inspection_text),
        onNavigationUp = { navigateBack(navController) }
    )
}

/** Replaces the service details entry, so going back from them does not return here. */
internal fun navigateBackOptions(builder: NavOptionsBuilder) {
    // With inclusive set, the service details destination itself is popped along with every entry
    // above it.
    builder.popUpTo(ServicesDirection.serviceDetails.destination) {
        inclusive = true
    }
}

/**
 * The column fills the screen and applies the scaffold's padding, so the content clears the top
 * bar.
 */
@Composable
internal fun appointmentContent(
    viewModel: VehicleInspectionViewModel,
    state: VehicleInspectionState,
    padding: PaddingValues
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(padding),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // weight(1f) gives MainScreen all the height the button leaves, which keeps the button
        // pinned at the bottom.
        Box(modifier = Modifier.weight(1f)) {
            MainScreen(viewModel)
        }
        RtaOneTextButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
        ) {
            // A method reference is passed, so the button's events reach the view model together
            // with the current state.
            bookAppointmentButton(viewModel::handleCommonEvent, state)
        }
    }
}

/** An appointment: its service, centre, date and time, and its vehicles; tapping it opens its actions. */
@Composable
internal fun appointmentItem(appointment: Appointment, viewModel: VehicleInspectionViewModel) {
    // Each item collects uiState itself, so a change of loader recomposes every appointment card.
    val state by viewModel.uiState.collectAsState()
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .noRippleClickable {
                // While loader is true, taps do nothing. Otherwise the action sheet opens for this
                // appointment.
                if (!state.loader) viewModel.stateActionSheet(true, appointment)
            },
        shape = RoundedCornerShape(8.dp),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
    ) {
        Column(modifier = Modifier.padding(12.dp)) {
            Text(appointment.serviceType.orEmpty(), style = RtaOneTheme.typography.bodyBold)
            Text(appointment.centerName.orEmpty(), style = RtaOneTheme.typography.caption1RegularGray)
            Row {
                // A null date becomes "" before it reaches convertDate.
                Text(convertDate(appointment.date.orEmpty()), style = RtaOneTheme.typography.caption1Regular)
                Text(
                    appointment.time.orEmpty(),
                    modifier = Modifier.padding(start = 8.dp),
                    style = RtaOneTheme.typography.caption1Regular
                )
            }
            // The appointment's vehicles are drawn beneath its date and time.
            InspectionVehicleList(appointment)
        }
    }
}

/** A vehicle of a booked inspection: make and model over the chassis number. */
@Composable
internal fun inspectionVehicleItem(vehicleInfo: AppointmentVehicleInfo) {
    // The outer padding keeps gaps between vehicle tiles, the tile is fixed at 160dp, and the
    // inner 8dp padding sits inside the rounded background.
    Column(
        modifier = Modifier
            .padding(end = 8.dp, top = 8.dp)
            .width(160.dp)
            .background(RtaOneTheme.colors.background, RoundedCornerShape(6.dp))
            .padding(8.dp)
    ) {
        // A null manufacturer or model name is dropped, so the title may be shorter or empty.
        Text(
            listOfNotNull(vehicleInfo.manufacturer, vehicleInfo.model?.name).joinToString(" "),
            style = RtaOneTheme.typography.caption1Bold
        )
        Text(vehicleInfo.chassisNumber.orEmpty(), style = RtaOneTheme.typography.caption1RegularGray)
    }
}
