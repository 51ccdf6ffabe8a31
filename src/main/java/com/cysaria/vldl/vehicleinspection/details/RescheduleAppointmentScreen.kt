/*
 * Drives the reschedule flow for an existing inspection appointment in Compose. The entry screen
 * collects the view model's UI state and starts the view model's reschedule step once. It shows an
 * error sheet while an error message is present and wraps everything in a loader. The content
 * screen stacks a step progress bar, a title for the current step and a body. The body picks the
 * date/time view or the summary view from the appointment's step, while the title and progress bar
 * read step data from the view model state.
 */
package com.cysaria.vldl.vehicleinspection.details

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.cysaria.common.R
import com.cysaria.common.bottomsheet.AlertErrorMessage
import com.cysaria.common.bottomsheet.ModalSheet
import com.cysaria.common.components.RtaOneStepsProgressBar
import com.cysaria.common.components.customloader.CustomLoaderComponent
import com.cysaria.common.dao.vldl.Appointment
import com.cysaria.common.ui.theme.RtaOneTypography
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.color_white
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.utils.HideSoftKeyboardKeyboard
import com.cysaria.vldl.common.bookingvisummary.SummaryVIViewModel
import com.cysaria.vldl.common.bookingvisummary.SummaryView
import com.cysaria.vldl.utils.RescheduleAppointmentStep
import com.cysaria.vldl.vehicleinspection.bookappoitment.BookAppointmentState
import com.cysaria.vldl.vehicleinspection.bookappoitment.BookAppoitmentViewModel
import com.cysaria.vldl.vehicleinspection.bookappoitment.BookAppointmentTopBar
import com.cysaria.vldl.vehicleinspection.bookappoitment.DateTimeView

/**
 * Entry screen for rescheduling. It reads all display data from viewModel.uiState, so the loader,
 * error sheet and content update whenever the view model emits new state.
 */
@Composable
fun RescheduleAppointmentScreen(
    viewModel: BookAppoitmentViewModel,
    navController: NavController,
    appointment: Appointment
) {

    val state by viewModel.uiState.collectAsState()
    val shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)
    var isErrorSheetVisible by rememberSaveable { mutableStateOf(false) }
    // Assigned on every recomposition, so the sheet's visibility always follows whether
    // errorMessage is non-null, whatever value was restored by rememberSaveable.
    isErrorSheetVisible = state.errorMessage != null
    // Held with plain remember, so it survives recomposition but not recreation of this
    // composition.
    var isInitialized by remember {
        mutableStateOf(false)
    }
    // Runs the reschedule step only once per screen instance
    LaunchedEffect(key1 = isInitialized) {
        // Setting isInitialized to true changes the effect key and relaunches the effect; this
        // guard makes that second launch do nothing, so rescheduleInspectionStep is called only
        // once.
        if (!isInitialized) {
            viewModel.rescheduleInspectionStep(appointment.step, navController)
            isInitialized = true
        }
    }
    if (!state.errorMessage.isNullOrEmpty())
        // Composed only for a non-empty message. Dismissing calls resetErrorMessage, and the next
        // state without a message removes the sheet.
        ModalSheet(
            show = isErrorSheetVisible,
            onDismiss = { viewModel.resetErrorMessage() },
            skipHalfExpanded = true,
            shape = shape,
            backgroundColor = pure_white_color,
            sheetContent = {
                HideSoftKeyboardKeyboard()
                AlertErrorMessage(
                    isError = true,
                    titleAlert = stringResource(R.string.common_something_wrong),
                    messageAlert = if (!state.errorMessage.isNullOrEmpty()) state.errorMessage ?: "" else stringResource(
                        R.string.common_try_again_message
                    )
                )
            }
        )

    // While state.loader is true the loader is shown over the Scaffold. The top bar and body both
    // get the same state snapshot.
    CustomLoaderComponent(
        showLoader = state.loader,
        content = {
            Scaffold(
                topBar = { BookAppointmentTopBar(viewModel, state) },
                backgroundColor = color_F6F6F6,
                content = {
                    RescheduleContentScreen(
                        viewModel,
                        state,
                        navController,
                        appointment
                    )
                }
            )
        },
    )
}


/**
 * Lays out the progress bar above a white, rounded, vertically scrolling panel that holds the step
 * title and the step body.
 */
@Composable
fun RescheduleContentScreen(
    viewModel: BookAppoitmentViewModel,
    state: BookAppointmentState,
    navController: NavController,
    appointment: Appointment
) {
    val scrollState = rememberScrollState()
    val coroutineScope = rememberCoroutineScope()

    Column(
        modifier = Modifier
            .fillMaxSize(),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top,
    ) {
        // Step count and current step come from the view model state. A nextStepTitle resource id
        // of 0 means there is no title, so an empty string is passed instead of calling
        // stringResource with an invalid id.
        RtaOneStepsProgressBar(
            modifier = Modifier
                .padding(
                    start = 14.dp, top = 22.dp,
                    end = 14.dp,
                )
                .fillMaxWidth(),
            numberOfSteps = state.totalRescheduleSteps,
            currentStep = state.currentStep,
            nextStepTitle = if (state.rescheduleNextStepString != 0) stringResource(
                state.rescheduleNextStepString
            ) else ""
        )

        // Clipping before background rounds only the panel's top corners; verticalScroll lets tall
        // step content scroll inside it.
        Column(
            modifier = Modifier
                .padding(top = 24.dp)
                .clip(RoundedCornerShape(topEnd = 16.dp, topStart = 16.dp))
                .fillMaxSize()
                .background(color_white)
                .verticalScroll(scrollState),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top,
        ) {
            RescheduleTopBoxElement(
                modifier = Modifier.padding(top = 0.dp),
                state,
                viewModel,
            )

            Column(
                modifier = Modifier
                    .weight(.5f),
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Top,
            ) {
                RescheduleCurrentStateBody(
                    viewModel,
                    navController,
                    state,
                    appointment
                )
            }
        }
    }
}

/**
 * Shows the title of the current reschedule step in a row at least 52 dp tall.
 */
@Composable
fun RescheduleTopBoxElement(
    modifier: Modifier = Modifier,
    state: BookAppointmentState,
    viewModel: BookAppoitmentViewModel,
) {
    Column(
        modifier = modifier
            .heightIn(min = 52.dp)
            .padding(top = 16.dp),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Center
    ) {
        Row(
            modifier = Modifier.padding(end = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(getTopText(state.currentRescheduleServiceStep)),
                modifier = Modifier
                    .padding(start = 16.dp)
                    .weight(.6f),
                textAlign = TextAlign.Start,
                style = RtaOneTypography().subTitleBold.copy(
                    fontSize = 16.sp,
                    lineHeight = 19.sp
                )
            )
        }
    }
}

/**
 * Chooses the step body from the appointment's step value.
 */
@Composable
fun RescheduleCurrentStateBody(
    viewModel: BookAppoitmentViewModel,
    navController: NavController, state: BookAppointmentState,
    appointment: Appointment
) {
    val onClickCommon = viewModel::handleCommonEvent
    // Logs the appointment's date, time and vehicle type at error level on every recomposition of
    // this body.
    Log.e(
        "RescheduleCurrentStateBody",
        appointment.date + " " + appointment.time + " " + appointment.vehicleType
    )
    // Compares against the step value of each RescheduleAppointmentStep entry. Any other value
    // renders no body.
    when (appointment.step) {
        RescheduleAppointmentStep.DateTime.step -> {
            // This local Hilt-provided view model shadows the parameter, so DateTimeView receives
            // it rather than the view model passed into this function.
            val viewModel: BookAppoitmentViewModel =
                hiltViewModel<BookAppoitmentViewModel>()

            DateTimeView(
                viewModel = viewModel,
                navController = navController,
                isReschedule = true,
                appointment = appointment
            )
        }

        RescheduleAppointmentStep.Summary.step -> {
            // The summary step uses its own Hilt-provided SummaryVIViewModel and passes false for
            // isBookAppointment along with the appointment.
            val viewModel = hiltViewModel<SummaryVIViewModel>()
            SummaryView(
                viewModel = viewModel,
                isBookAppointment = false,
                navController = navController,
                appointment = appointment

            )
        }
    }
}

/**
 * Maps each step to a string resource id for the title. The when is exhaustive over the enum, so
 * adding a step requires a branch here. The date/time title comes from the common module's
 * resources and the summary title from the vldl module's.
 */
fun getTopText(currentStep: RescheduleAppointmentStep): Int {
    return when (currentStep) {
        RescheduleAppointmentStep.DateTime -> R.string.common_date_time
        RescheduleAppointmentStep.Summary -> {
            com.cysaria.vldl.R.string.book_inspection_step_summary
        }
    }
}
