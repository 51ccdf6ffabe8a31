/*
 * Drives the vehicle-licence renewal book-appointment screen. The top-level composable collects
 * the view model's UI state, resolves the starting step once, shows an error sheet while the state
 * holds a message, and wraps a scaffold in a loader. The content is a progress bar above a white,
 * scrollable, round-topped panel. The panel's heading follows the state's current reschedule step,
 * while the body below it is chosen from the appointment's own step. The body shows either a
 * date-time view or a summary view, each with its own Hilt-provided view model.
 */
package com.cysaria.vldl.vehicleinspection.bookappoitment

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

import com.cysaria.common.bottomsheet.AlertErrorMessage
import com.cysaria.common.bottomsheet.ModalSheet
import com.cysaria.common.components.RtaOneStepsProgressBar
import com.cysaria.common.components.customloader.CustomLoaderComponent
import com.cysaria.common.dao.vldl.Appointment
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.color_white
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.ui.theme.RtaOneTypography
import com.cysaria.common.utils.HideSoftKeyboardKeyboard
import com.cysaria.vldl.common.bookingvisummary.SummaryVIViewModel
import com.cysaria.vldl.common.bookingvisummary.SummaryView
import com.cysaria.vldl.utils.RescheduleAppointmentStep

@Composable
fun RenewVLBookAppointmentScreen(
    viewModel: BookAppoitmentViewModel,
    navController: NavController,
    appointment: Appointment
) {
    // collectAsState recomposes the screen on every emission of uiState, so every derived value
    // below is recomputed from the latest state.
    val state by viewModel.uiState.collectAsState()
    val shape = RoundedCornerShape(
        topStart = 20.dp,
        topEnd = 20.dp
    )

    var isErrorSheetVisible by rememberSaveable { mutableStateOf(false) }
    // The flag is overwritten from state on every recomposition, so the saved value never outlives
    // the next pass; it simply mirrors whether errorMessage is non-null.
    isErrorSheetVisible = state.errorMessage != null
    // Held with remember rather than rememberSaveable, so a recreated screen starts at false and
    // runs the step resolution again.
    var isInitialized by remember { mutableStateOf(false) }
    // Resolve the appointment's starting step only once
    LaunchedEffect(isInitialized) {
        // The effect is keyed on isInitialized, so it restarts once the flag flips to true; this
        // guard makes that second run do nothing.
        if (!isInitialized) {
            viewModel.renewVLInspectionStep(appointment.step, navController)
            isInitialized = true
        }
    }
    // The sheet is composed only for a non-null, non-empty message, and dismissing it hands
    // control back to the view model through resetErrorMessage.
    if (!state.errorMessage.isNullOrEmpty()) {
        ModalSheet(
            visible = isErrorSheetVisible,
            onDismiss = { viewModel.resetErrorMessage() },
            cancelable = true,
            shape = shape, backgroundColor = pure_white_color) {
            HideSoftKeyboardKeyboard()
            // The title is the generic something-went-wrong string and the body shows the state's
            // message.
            AlertErrorMessage(true,
                stringResource(com.cysaria.common.R.string.common_something_wrong), if(state.errorMessage.isNullOrEmpty()) stringResource(com.cysaria.common.R.string.common_try_again_message) else state.errorMessage.orEmpty(), null)

        }
    }
    // The loader wraps the whole scaffold and is driven by state.loader; the scaffold's inner
    // padding argument is ignored by the content lambda.
    CustomLoaderComponent(
        showLoader = state.loader,
        content = {
            Scaffold(
                topBar = {
                    BookAppointmentTopBar(viewModel, state)
                }, backgroundColor = color_F6F6F6
            )
            { _ ->
                BookAppointmentContentScreen(viewModel, state, navController, appointment)
            }
        },
    )
}

@Composable
fun BookAppointmentContentScreen(
    viewModel: BookAppoitmentViewModel,
    state: BookAppointmentState,
    navController: NavController,
    appointment: Appointment
) {
    val scrollState = rememberScrollState()
    Column(modifier = Modifier.fillMaxSize()) {
        // The step count and current step come from state; a rescheduleNextStepString of 0 yields
        // an empty title, because 0 is not a usable resource id for stringResource.
        RtaOneStepsProgressBar(
            modifier = Modifier
                .padding(start = 14.dp, top = 22.dp, end = 14.dp)
                .fillMaxWidth(),
            numberOfSteps = state.totalRescheduleSteps,
            currentStep = state.currentStep,
            nextStepTitle = if (state.rescheduleNextStepString != 0) stringResource(id = state.rescheduleNextStepString) else ""
        )
        // Clip is applied before background so the white fill takes the rounded top corners, and
        // verticalScroll comes last so the whole panel scrolls.
        Column(
            modifier = Modifier
                .padding(top = 24.dp)
                .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
                .fillMaxSize()
                .background(color_white)
                .verticalScroll(scrollState)
        ) {
            BookAppointmentTopBoxElement(
                Modifier.padding(top = 0.dp), state, viewModel
            )
            // Modifier.weight is available here only because this call sits inside the parent
            // Column's scope.
            Column(modifier = Modifier.weight(0.5F)) {
                BookAppointmentCurrentStateBody(viewModel, navController, state, appointment)
            }
        }
    }
}

@Composable
fun BookAppointmentTopBoxElement(
    modifier: Modifier = Modifier,
    state: BookAppointmentState,
    viewModel: BookAppoitmentViewModel
) {
    Column(
        modifier = modifier
            .heightIn(min = 52.dp)
            .padding(top = 16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.padding(end = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            Text(
                text = stringResource(id = getTopText(state.currentRescheduleServiceStep)),
                modifier = Modifier
                    .padding(start = 16.dp)
                    .weight(0.6F),
                style = RtaOneTypography().subTitleBold.copy(fontSize = 16.sp, lineHeight = 19.sp),
                textAlign = TextAlign.Start
            )
        }
    }
}

@Composable
fun BookAppointmentCurrentStateBody(
    viewModel: BookAppoitmentViewModel,
    navController: NavController,
    state: BookAppointmentState,
    appointment: Appointment) {

        // The body is chosen from the appointment's step, not from state, so it can differ from
        // the heading; a step matching neither branch renders an empty body.
        val step = appointment.step
        if (step == RescheduleAppointmentStep.DateTime.step ) {
            // A separate Hilt view model is fetched here instead of using the viewModel parameter,
            // so this view does not share that instance's state.
            DateTimeView(hiltViewModel<BookAppoitmentViewModel>(),
                navController,
                true,
                appointment)
        }else
        if (step == RescheduleAppointmentStep.Summary.step ) {
            // This local val shadows the viewModel parameter for the rest of the branch.
            val viewModel = hiltViewModel<SummaryVIViewModel>()
            SummaryView(viewModel,
                true,
                navController,
                appointment)
        }
}

/**
 * Maps a reschedule step to a string resource id for the heading; the when has no else branch, so
 * adding a RescheduleAppointmentStep value stops compilation until it is mapped here.
 */
fun getTopText(currentStep: RescheduleAppointmentStep): Int {
    return when (currentStep) {
        RescheduleAppointmentStep.DateTime -> com.cysaria.common.R.string.common_date_time
        RescheduleAppointmentStep.Summary -> com.cysaria.vldl.R.string.book_inspection_step_summary
    }
}
