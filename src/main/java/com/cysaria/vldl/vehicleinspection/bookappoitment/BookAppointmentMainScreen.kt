/*
 * Shows whichever booking step the state names inside one frame: the screen collects the view
 * model's state, runs its setup once, then draws the error sheet and, under the loader, a scaffold
 * with the top bar, a progress bar and a white card holding the step's title and body. Title and
 * body both switch on state.currentInspectionServiceStep, so they must list the same steps. The
 * date-time and summary steps get an Appointment rebuilt on each recomposition from the
 * VehicleInspectionManager singleton, so they show whatever the manager holds at that moment.
 */
package com.cysaria.vldl.vehicleinspection.bookappoitment

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.cysaria.common.components.RtaOneStepsProgressBar
import com.cysaria.common.components.customloader.CustomLoaderComponent
import com.cysaria.common.dao.vldl.Appointment
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.color_white
import com.cysaria.vldl.common.bookingvisummary.SummaryVIViewModel
import com.cysaria.vldl.common.bookingvisummary.SummaryView
import com.cysaria.vldl.manager.VehicleInspectionManager
import com.cysaria.vldl.utils.BookInspectionAppointmentStep

/**
 * Booking a vehicle inspection, one step a destination (vehicleInspectionBookAppointment/{step}): choose the vehicles
 * (or describe a new one), the inspection service, then the date and time and the summary of the chosen center.
 * The step shown is startStep; the steps move on through the view model's navigation.
 */
@Composable
fun BookAppointmentMainScreen(viewModel: BookAppoitmentViewModel, navigationController: NavController, startStep: Int) {
    // Each new value of uiState recomposes the screen, so the progress bar, title and body move
    // together.
    val state by viewModel.uiState.collectAsState()
    val context = LocalContext.current
    // A plain remember, not rememberSaveable: the flag is lost when the screen leaves composition
    // or the activity is recreated, and the setup below then runs again.
    var isInitialized by remember { mutableStateOf(false) }
    // Keyed on the flag, the effect runs at first composition and once more after the flag turns
    // true, when the guard makes that second run do nothing.
    LaunchedEffect(isInitialized) {
        if (!isInitialized) {
            // the controller first, while the step is still the first one (it fetches dates itself only on that step)
            viewModel.setController(navigationController, context)
            // Seeds the current step from startStep, the number taken from the destination; the
            // flag turns true only after both calls have run.
            viewModel.initCurrentServiceValue(startStep)
            isInitialized = true
        }
    }
    // Drawn outside the loader wrapper and driven only by state.errorMessage, so the sheet is
    // composed whatever the loader flag says.
    BookAppointmentErrorSheet(viewModel, state)
    CustomLoaderComponent(showLoader = state.loader) {
        Scaffold(
            topBar = { BookAppointmentTopBar(viewModel, state) },
            backgroundColor = color_F6F6F6
        ) { padding ->
            Column(modifier = Modifier.fillMaxSize().padding(padding)) {
                // A resource id of 0 means there is no next step; 0 is not a valid resource, so
                // stringResource(0) would throw, and an empty title is passed instead.
                RtaOneStepsProgressBar(
                    modifier = Modifier.padding(start = 14.dp, top = 22.dp, end = 14.dp).fillMaxWidth(),
                    numberOfSteps = state.totalSteps,
                    currentStep = state.currentStep,
                    nextStepTitle = if (state.inspectionServiceNextStepString != 0) stringResource(state.inspectionServiceNextStepString) else ""
                )
                Column(
                    modifier = Modifier
                        .padding(top = 24.dp)
                        .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
                        .fillMaxSize()
                        .background(color_white)
                ) {
                    Text(
                        text = stringResource(bookAppointmentStepTitle(state.currentInspectionServiceStep)),
                        modifier = Modifier.padding(16.dp),
                        style = RtaOneTheme.typography.subTitleBold
                    )
                    BookAppointmentStepBody(viewModel, navigationController, state.currentInspectionServiceStep)
                }
            }
        }
    }
}

@Composable
private fun BookAppointmentStepBody(viewModel: BookAppoitmentViewModel, navController: NavController, step: BookInspectionAppointmentStep) {
    // Paired steps (DateTime with DateTimeRegister, Summary with SummaryRegister) share one view,
    // and that view is not told which of the two is current.
    when (step) {
        BookInspectionAppointmentStep.ChooseVehicle -> ChooseVehicleView(viewModel, step)
        BookInspectionAppointmentStep.RegisterNewVehicle -> RegisterNewVehicleView(viewModel)
        BookInspectionAppointmentStep.ServiceType -> ServiceTypeView(viewModel, navController)
        // bookedAppointment() runs on every recomposition of this branch, so the view always gets
        // the manager's latest center, day and time.
        BookInspectionAppointmentStep.DateTime, BookInspectionAppointmentStep.DateTimeRegister ->
            DateTimeView(viewModel, navController, false, bookedAppointment())
        BookInspectionAppointmentStep.Summary, BookInspectionAppointmentStep.SummaryRegister ->
            SummaryView(hiltViewModel<SummaryVIViewModel>(), true, navController, bookedAppointment())
    }
}

/** The appointment as chosen so far (application, vehicles, service, center, day and time), from the booking's manager. */
private fun bookedAppointment(): Appointment {
    // Read at call time only; nothing here observes the manager, so its changes appear only on the
    // next recomposition.
    val manager = VehicleInspectionManager.getInstance()
    return Appointment(
        appReferenceNumber = manager.applicationRefNo,
        nbVehicle = manager.nbVehicles.toIntOrNull() ?: 0,
        vehicleType = manager.vehicleType,
        serviceType = manager.serviceType,
        centerName = manager.selectedCenter.centerNameLocalized,
        date = manager.selectedDay,
        time = manager.selectedTime,
        latitude = manager.selectedCenter.latitude,
        longitude = manager.selectedCenter.longitude,
        vehiclesInfo = manager.vehicleInfoList,
        inspectionCenter = manager.selectedCenter,
        appointmentId = manager.appointmentID
    )
}

/**
 * An expression when with no else branch, so the compiler demands a title for every step; the
 * pairs match BookAppointmentStepBody's grouping.
 */
private fun bookAppointmentStepTitle(step: BookInspectionAppointmentStep): Int = when (step) {
    BookInspectionAppointmentStep.ChooseVehicle -> com.cysaria.common.R.string.spr_choose_vehicle
    BookInspectionAppointmentStep.RegisterNewVehicle -> com.cysaria.vldl.R.string.book_inspection_register_new_vehicle
    BookInspectionAppointmentStep.ServiceType -> com.cysaria.vldl.R.string.book_inspection_step_service_type
    BookInspectionAppointmentStep.DateTime, BookInspectionAppointmentStep.DateTimeRegister -> com.cysaria.vldl.R.string.book_inspection_select_date
    BookInspectionAppointmentStep.Summary, BookInspectionAppointmentStep.SummaryRegister -> com.cysaria.vldl.R.string.book_inspection_step_summary
}
