/*
 * Shows a post-booking screen built from view-model state. On first composition it hands the
 * navigation controller and context to the view model, then collects the view model's UI state.
 * That state drives a loader overlay around a scaffold whose body is drawn by ScaffoldContent. The
 * system back press leaves through navigateBack. DoneButton picks the next screen from the
 * inspection manager's renewal flag.
 */
package com.cysaria.vldl.vehicleinspection.bookappoitment

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.collectAsState
import androidx.navigation.NavController
import com.cysaria.common.R
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.components.PrimaryButton
import com.cysaria.common.components.backhandler.BackPressHandler
import com.cysaria.common.components.customloader.CustomLoaderComponent
import com.cysaria.common.dao.vldl.Appointment
import com.cysaria.common.ui.theme.Color_F6F6F6
import com.cysaria.vldl.manager.VehicleInspectionManager
import com.cysaria.vldl.vehicleinspection.navigateBack

@Composable
fun SuccessBookingAppointment(
    viewModel: BookAppoitmentViewModel,
    navController: NavController,
    appointment: Appointment?
) {
    val context = LocalContext.current

    // The flag is remembered, so recompositions do not repeat setController; once it turns true,
    // the effect restarts under the new key but its check skips the call.
    var isInitialized by remember { mutableStateOf(false) }
    LaunchedEffect(isInitialized) {
        if (!isInitialized) {
            viewModel.setController(navController, context)
            isInitialized = true
        }
    }

    // Each new state recomposes this screen, and its loader field both shows the overlay and gates
    // the Done button.
    val viewState by viewModel.uiState.collectAsState()

    BackPressHandler {
        navigateBack(navController)
    }

    CustomLoaderComponent(
        showLoader = viewState.loader,
        content = {
            Scaffold(
                backgroundColor = Color_F6F6F6,
            ) {
                // The appointment may be null and is passed on unchanged.
                ScaffoldContent(appointment, viewModel, context, viewState)
            }
        }
    )

}

@Composable
fun DoneButton(
    viewModel: BookAppoitmentViewModel,
    viewState: BookAppointmentState,
) {

    Box(
        modifier = Modifier.padding(start = 1.dp, top = 10.dp, end = 1.dp, bottom = 10.dp),
        contentAlignment = Alignment.TopStart
    ) {

        RtaOneTextButton(
            PrimaryButton(
                onClick = {
                    if (viewState.loader.not()) {
                        // The renewal flag is read from the singleton when the button is clicked,
                        // not when the screen is composed, so a later change to it still takes
                        // effect.
                        if (VehicleInspectionManager.getInstance().isRenew) {
                            viewModel.navigateToServiceScreen()
                        } else {
                            viewModel.navigateToMainVehicleInspection()
                        }
                    }
                },
                enabled = true,
                stringResource(id = R.string.common_done_button)
            )
        )
    }
}
