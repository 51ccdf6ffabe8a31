/*
 * Lists the inspection centers held in the view model's state and passes the chosen one on: the
 * screen fetches the centers once, forwards each keystroke of the search field to
 * searchByCenterName, and renders state.listInsepctionCenters, which that search narrows. The
 * search text and the fetched flag live in rememberSaveable, so they survive recreation and a
 * return from the next step without a second fetch. InspectionCenterRow only draws a row and
 * reports its click; the screen decides whether the click counts.
 */
package com.cysaria.vldl.vehicleinspection.bookappoitment

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.cysaria.common.components.RTATopAppbarWithLeftIcon
import com.cysaria.common.components.customloader.CustomLoaderComponent
import com.cysaria.common.dao.vldl.Appointment
import com.cysaria.common.dao.vldl.InspectionCenter
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.pure_white_color

/**
 * The inspection-center step of booking, rescheduling or renewing an inspection: the centers offered for the application,
 * nearest first, searchable by name; choosing one moves on to the date and time of that center (for the given appointment).
 */
@Composable
fun InspectionCenterView(viewModel: BookAppoitmentViewModel, navController: NavController, appointment: Appointment) {
    val state by viewModel.uiState.collectAsState()
    val context = LocalContext.current
    var search by rememberSaveable { mutableStateOf("") }
    var loaded by rememberSaveable { mutableStateOf(false) }
    // The request starts only after the view model holds this screen's controller and context, and
    // the flag is set after both calls.
    LaunchedEffect(loaded) {
        if (!loaded) {
            viewModel.setController(navController, context)
            viewModel.getInspectionCenters()
            loaded = true
        }
    }
    BookAppointmentErrorSheet(viewModel, state)
    CustomLoaderComponent(showLoader = state.loader) {
        Scaffold(
            topBar = {
                RTATopAppbarWithLeftIcon(
                    title = stringResource(com.cysaria.vldl.R.string.book_inspection_step_inspection_center),
                    onNavigationUp = { navController.popBackStack() }
                )
            },
            backgroundColor = color_F6F6F6
        ) { padding ->
            Column(modifier = Modifier.fillMaxSize().padding(padding)) {
                // Each change updates the shown text and sends the whole current text, not just
                // the new character, to the view model's filter.
                OutlinedTextField(
                    value = search,
                    onValueChange = {
                        search = it
                        viewModel.searchByCenterName(it)
                    },
                    placeholder = { Text(stringResource(com.cysaria.common.R.string.center_search_hint)) },
                    singleLine = true,
                    modifier = Modifier.fillMaxWidth().padding(16.dp)
                )
                LazyColumn(modifier = Modifier.fillMaxSize().background(pure_white_color)) {
                    // No item key is given, so rows are tracked by position as the filtered list
                    // changes.
                    items(state.listInsepctionCenters) { center ->
                        InspectionCenterRow(center) {
                            // Reads the state current at the tap, so a tap while a request is in
                            // flight is dropped, not queued.
                            if (!state.loader) {
                                // The center is passed on by its localized name, with a null name
                                // becoming an empty string.
                                viewModel.navigateToDateTime(center.centerNameLocalized.orEmpty(), appointment)
                            }
                        }
                        Divider()
                    }
                }
            }
        }
    }
}

/** A center: its name and, when known, how far it is (km). */
@Composable
private fun InspectionCenterRow(center: InspectionCenter, onClick: () -> Unit) {
    // clickable comes before padding, so the padded area around the text also takes taps.
    Row(modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 14.dp)) {
        Text(
            text = center.centerNameLocalized.orEmpty(),
            style = RtaOneTheme.typography.bodyRegular,
            modifier = Modifier.weight(1f)
        )
        // distance is text: null or non-numeric values show no distance, and "3.46" becomes "3.5
        // km".
        center.distance?.toDoubleOrNull()?.let {
            // String.format without a Locale uses the device's default, so some locales show "3,5
            // km".
            Text(text = String.format("%.1f km", it), style = RtaOneTheme.typography.bodyRegular)
        }
    }
}
