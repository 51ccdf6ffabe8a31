/*
 * Shows the details of one booked appointment and lets the user cancel it.
 * DetailsVehicleInspectionScreen collects the view model's uiState, passes the NavController to
 * the view model once, and wraps a Scaffold in a loader that follows state.loader. The bottom-bar
 * button sets the cancelSheet flag through changeCancelState(true). While that flag is set, a
 * modal sheet shows CancelAppointmentBottomSheet: its common_no button only closes the sheet, and
 * its common_yes button closes the sheet and calls cancelAppointment with the appointment's
 * reference number. BookingVIDetails and BookingVIDetailsContent lay out the appointment as
 * label/value rows and draw nothing when the appointment is null.
 */
package com.cysaria.vldl.vehicleinspection.details

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.stringResource
import androidx.compose.runtime.CompositionLocalProvider
import androidx.navigation.NavController
import com.cysaria.common.bottomsheet.ModalSheet
import com.cysaria.common.components.DisplayEmirateSpecificPlate
import com.cysaria.common.components.data.ButtonData
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.components.customloader.CustomLoaderComponent
import com.cysaria.common.dao.vldl.Appointment
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.ui.theme.color_white

/**
 * Entry point of the screen. A null appointment gives an empty body and no bottom-bar button, so
 * the cancel sheet has no way to open from this screen.
 */
@Composable
fun DetailsVehicleInspectionScreen(
    viewModel: DetailsVIViewModel,
    navController: NavController,
    appointment: Appointment?,
) {
    // Because state comes from collectAsState, every new uiState value recomposes the screen and
    // re-reads cancelSheet and loader below.
    val state by viewModel.uiState.collectAsState()
    // Only the two top corners are rounded, and the shape is used only by the modal sheet, so its
    // bottom edge stays square.
    val contentShape =
        RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp, bottomEnd = 0.dp, bottomStart = 0.dp)
    // The scroll position is remembered, so it survives recompositions caused by state changes
    // such as the loader toggling.
    val scrollState = rememberScrollState()
    val context = LocalContext.current

    // The flag is remembered so setController runs once each time this composable enters
    // composition, not on every recomposition. Leaving composition drops the flag, so
    // setController runs again when the screen comes back.
    var isInitialized by remember { mutableStateOf(false) }

    // The effect is keyed on the flag. Setting it to true restarts the effect once, and the guard
    // makes that second run do nothing.
    LaunchedEffect(isInitialized) {
        if (!isInitialized) {

            viewModel.setController(navController)
            isInitialized = true
        }
    }
    // The sheet is composed only while cancelSheet is true. An outside dismiss and the sheet's own
    // buttons both end in changeCancelState(false), which removes the sheet on the next state
    // emission.
    if (state.cancelSheet) {
        ModalSheet(isSheetOpen = state.cancelSheet,
            onDismissRequest = { viewModel.changeCancelState(false) },
            cancelable = true,
            shape = contentShape,
            elevation = 0.dp,
            backgroundColor = pure_white_color) {
            // Both sheet buttons call the lambda passed here when they close the sheet, so
            // clearing cancelSheet is the only way the sheet closes from inside.
            CancelAppointmentBottomSheet(
                viewModel,
                {
                    viewModel.changeCancelState(false)
                },
                appointment
            )
        }
    }
    // showLoader follows state.loader, the same flag the bottom button and the sheet's common_no
    // button check before they act.
    CustomLoaderComponent(
        showLoader = state.loader,
        content = {
            Scaffold(
                backgroundColor = color_white,
                topBar = {
                    (stringResource(com.cysaria.vldl.R.string.vi_inspection_cancel_appointment_title)).let {
                        Text(
                            it,
                            modifier = Modifier
                                .padding(20.dp)
                                .wrapContentSize()
                        )
                    }
                },
                bottomBar = {
                    if (appointment != null) {
                        // The button is composed only for a non-null appointment. Its action
                        // ignores taps while loader is true, so the sheet cannot be reopened while
                        // a request is still running.
                        RtaOneTextButton(
                            ButtonData(
                                buttonText = stringResource(com.cysaria.vldl.R.string.vi_inspection_cancel_appointment_title),
                                action = {
                                    if (!state.loader) {
                                        viewModel.changeCancelState(true)
                                    }
                                },
                            )
                        )
                    }
                },
                content = { padding ->
                    Column(
                        modifier = Modifier
                            .padding(padding)
                            .verticalScroll(scrollState)
                    ) {
                        // BookingVIDetails does its own null check, so a null appointment leaves
                        // this scrollable column empty.
                        BookingVIDetails(appointment)
                    }
                },
            )
        })
}

/**
 * Confirmation content inside the modal sheet. It collects uiState itself, so the state handed to
 * the common_no button is current whenever the sheet recomposes.
 */
@Composable
fun CancelAppointmentBottomSheet(
    viewModel: DetailsVIViewModel,
    onDismiss: () -> Unit,
    appointment: Appointment?
) {
    val state by viewModel.uiState.collectAsState()
    Column(
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Center,
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 42.dp)
    ) {
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top,
            modifier = Modifier.fillMaxWidth()
        ) {
            // Draws a short centred bar, 32 by 3 dp, at the top of the sheet, above an 8 dp gap.
            Divider(
                color = RtaOneTheme.colors.grayColor70,
                modifier = Modifier
                    .height(3.dp)
                    .width(32.dp),
            )
        }
        Spacer(modifier = Modifier.height(8.dp))

        // The title sits on a light grey band with 6 dp rounded corners, filling the sheet's
        // width.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
            modifier = Modifier
                .fillMaxWidth()
                .background(color_F6F6F6, shape = RoundedCornerShape(6.dp))
        ) {

            (stringResource(com.cysaria.vldl.R.string.vi_inspection_cancel_appointment_title)).let {
                Text(
                    it,
                    modifier = Modifier.padding(
                        start = 16.dp, top = 15.dp, bottom = 17.dp
                    ),
                    style = RtaOneTheme.typography.semiBoldHeading.copy(
                        fontSize = 14.sp
                    ),
                    color = RtaOneTheme.colors.pureBlackColor,
                )
            }

        }
        (stringResource(com.cysaria.vldl.R.string.vi_inspection_cancel_appointment_description)).let {
            Text(
                it,
                modifier = Modifier
                    .padding(top = 24.dp),
                style = RtaOneTheme.typography.bodyRegular.copy(
                    fontSize = 14.sp
                ),
                lineHeight = 20.sp,
                color = RtaOneTheme.colors.pureBlackColor,
            )
        }
        // The two buttons split the row equally through weight(1f) on each Box. The 3 dp
        // horizontal padding on each side leaves 6 dp between them.
        Row(
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp, bottom = 24.dp)
        ) {
            Box(
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 3.dp)
            ) {
                // The events lambda forwards to handleCommonEvent. The current state is passed so
                // the button can refuse to close while loader is true.
                RtaOneTextButton(
                    toCancelButton(
                        { event ->
                            viewModel.handleCommonEvent(event)
                        },
                        stringResource(com.cysaria.common.R.string.common_no),
                        onDismiss,
                        state
                    )
                )

            }
            Box(
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 3.dp)
            ) {
                // Named arguments are used from onDismiss onwards, so the id parameter keeps its
                // empty default.
                RtaOneTextButton(
                    toCancelAppointmentButton(
                        { event ->
                            viewModel.handleCommonEvent(event)
                        },
                        stringResource(com.cysaria.common.R.string.common_yes),
                        onDismiss = onDismiss,
                        viewModel = viewModel,
                        appointment = appointment
                    )
                )
            }
        }
    }
}

/**
 * Builds the data for the sheet's dismiss button. The positional values and the three colours go
 * into ButtonData in its declared parameter order. Here the colours are blue, white, blue, while
 * toCancelAppointmentButton passes blue, blue, white, swapping the last two so the buttons look
 * different.
 */
@Composable
fun toCancelButton(
    events: (CommonEvent) -> Unit,
    text: String,
    onDismiss: () -> Unit,
    state: DetailsVIState
): ButtonData {
    return ButtonData(
        text,
        13,
        6,
        1,
        RtaOneTheme.colors.pureBlueColor,
        RtaOneTheme.colors.pureWhiteColor,
        RtaOneTheme.colors.pureBlueColor,
        textStyle = RtaOneTheme.typography.bodyRegular,
        action = {
            // Closing is blocked while a request is in progress
            if (!state.loader) {
                // state is the value captured when this ButtonData was built. Each recomposition
                // of the sheet rebuilds it, so the check uses the latest emitted loader flag.
                onDismiss()
            }
        },
    )
}

/**
 * Builds the data for the confirming button. Unlike toCancelButton, its action does not check
 * loader, and it closes the sheet before requesting the cancellation.
 */
@Composable
fun toCancelAppointmentButton(
    event: (CommonEvent) -> Unit = {},
    text: String,
    id: () -> Unit = {},
    onDismiss: () -> Unit,
    viewModel: DetailsVIViewModel,
    appointment: Appointment?
): ButtonData {
    return ButtonData(
        text,
        13,
        6,
        1,
        RtaOneTheme.colors.pureBlueColor,
        RtaOneTheme.colors.pureBlueColor,
        RtaOneTheme.colors.pureWhiteColor,
        textStyle = RtaOneTheme.typography.bodyRegular,
        action = {
            onDismiss()
            if (appointment != null) {
                // The cancellation is keyed by the appointment's reference number, passed as a
                // String. With a null appointment nothing is requested, but the sheet still closes
                // because onDismiss already ran.
                viewModel.cancelAppointment(appointment.appReferenceNumber.toString())
            }
        },
    )
}


/**
 * Wraps the appointment in a white card with 2 dp elevation and a title band. Everything sits
 * inside the let, so a null appointment composes nothing at all.
 */
@Composable
fun BookingVIDetails(
    appointment: Appointment?
) {
    appointment?.let {
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(),
            shape = RoundedCornerShape(6.dp),
            backgroundColor = Color.White,
            elevation = 2.dp,
        ) {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                // A fixed 50 dp grey band holding the section title, inset 3 dp from the card's
                // edges.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(3.dp)
                        .height(50.dp)
                        .background(color_F6F6F6)
                        .noRippleClickable { },
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        stringResource(com.cysaria.vldl.R.string.vl_inspection_details_appointment_title),
                        modifier = Modifier.padding(start = 13.dp),
                        color = RtaOneTheme.colors.pureBlackColor,
                        textAlign = TextAlign.Center,
                        style = RtaOneTheme.typography.bodyRegular.copy(
                            fontSize = 14.sp
                        ),
                    )
                }
                // Runs only inside the let, so BookingVIDetailsContent always receives a non-null
                // appointment.
                BookingVIDetailsContent(
                    it
                )
            }
        }
    }
}

/**
 * Lays out the appointment as label/value rows. In each row the label is inset 13 dp from the
 * start, a weight(1f) Spacer pushes the value to the end edge, and heightIn(min = 42.dp) keeps
 * rows at least that tall even when a value is empty.
 */
@Composable
fun BookingVIDetailsContent(appointment: Appointment) {
    Column(
        modifier = Modifier.padding(top = 12.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        // The vehicle row appears only when vehiclesInfo is non-empty, which also guarantees that
        // the index 0 lookups below exist.
        if (appointment.vehiclesInfo.isNotEmpty()) {
            Row(
                modifier = Modifier
                    .heightIn(min = 42.dp)
                    .padding(end = 10.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                Text(
                    stringResource(com.cysaria.vldl.R.string.vl_inspection_details_vehicles_title),
                    modifier = Modifier.padding(start = 13.dp),
                    color = RtaOneTheme.colors.pureBlackColor,
                    textAlign = TextAlign.Center,
                    style = RtaOneTheme.typography.bodyRegular.copy(
                        fontSize = 14.sp
                    ),
                )
                // The weighted spacer takes all free width, so the plate and the extra-vehicle
                // count sit at the end of the row.
                Spacer(Modifier.weight(1f))
                // Plates are always laid out left to right, also in RTL locales
                CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
                    // Only the first vehicle's plate is shown. The plate number and plate code
                    // each fall back to an empty string when any link in their null-safe chains is
                    // null, so the plate composable always gets non-null text.
                    val plateNumber =
                        appointment.vehiclesInfo[0].plateInfo?.plateNumberDetails?.plateNumber
                            ?: ""
                    val plateCode =
                        appointment.vehiclesInfo[0].plateInfo?.plateNumberDetails?.plateCategory?.plateCode?.code
                            ?: ""
                    DisplayEmirateSpecificPlate(
                        selectedCategoryIdOrName = "1",
                        plateType = 2,
                        plateNumber = plateNumber,
                        plateCode = plateCode,
                    )
                }
                // Shows how many vehicles there are beyond the first. For example, three entries
                // in vehiclesInfo give "+2 Vehicles", and a single entry keeps the text hidden.
                // AnimatedVisibility animates the change when the list size crosses one.
                AnimatedVisibility(appointment.vehiclesInfo.size > 1) {
                    androidx.compose.material3.Text(
                        "+${appointment.vehiclesInfo.size - 1} Vehicles",
                        style = RtaOneTheme.typography.body1Bold.copy(
                            fontSize = 13.sp
                        ),
                        color = Color.Black
                    )
                }
            }
        }
        // This row reads nbVehicle, not the size of vehiclesInfo, so the two counts can differ and
        // both rows can appear. A value of zero or below hides the row.
        if (appointment.nbVehicle > 0) {
            Row(
                modifier = Modifier
                    .heightIn(min = 42.dp)
                    .padding(end = 10.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                Text(
                    stringResource(com.cysaria.vldl.R.string.vi_choose_vl_no_vehlces_title),
                    modifier = Modifier.padding(start = 13.dp),
                    color = RtaOneTheme.colors.pureBlackColor,
                    textAlign = TextAlign.Center,
                    style = RtaOneTheme.typography.bodyRegular.copy(
                        fontSize = 14.sp
                    ),
                )
                Spacer(Modifier.weight(1f))

                androidx.compose.material3.Text(
                    text = appointment.nbVehicle.toString(),
                    color = Color.Black,
                    style = RtaOneTheme.typography.body1Bold.copy(
                        fontSize = 13.sp
                    ),
                )

            }
        }
        // The vehicle-type row is always shown. A null vehicleType leaves the value side empty
        // while the label stays.
        Row(
            modifier = Modifier
                .heightIn(min = 42.dp)
                .padding(end = 10.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Text(
                stringResource(com.cysaria.vldl.R.string.vl_inspection_details_vehicle_type_title),
                modifier = Modifier.padding(start = 13.dp),
                color = RtaOneTheme.colors.pureBlackColor,
                textAlign = TextAlign.Center,
                style = RtaOneTheme.typography.bodyRegular.copy(
                    fontSize = 14.sp
                ),
            )
            Spacer(Modifier.weight(1f))

            androidx.compose.material3.Text(
                text = appointment.vehicleType ?: "",
                color = Color.Black,
                style = RtaOneTheme.typography.body1Bold.copy(
                    fontSize = 13.sp
                ),
            )

        }
        // The service-type row is always shown, with an empty value when serviceType is null.
        Row(
            modifier = Modifier
                .heightIn(min = 42.dp)
                .padding(end = 10.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Text(
                stringResource(com.cysaria.vldl.R.string.vl_inspection_details_service_type_title),
                modifier = Modifier.padding(start = 13.dp),
                color = RtaOneTheme.colors.pureBlackColor,
                textAlign = TextAlign.Center,
                style = RtaOneTheme.typography.bodyRegular.copy(
                    fontSize = 14.sp
                ),
            )
            Spacer(Modifier.weight(1f))

            androidx.compose.material3.Text(
                text = appointment.serviceType ?: "",
                color = Color.Black,
                style = RtaOneTheme.typography.body1Bold.copy(
                    fontSize = 13.sp
                ),
            )

        }
        // The date is displayed exactly as stored on the appointment, with no formatting here. A
        // null date shows as empty text under the label.
        Row(
            modifier = Modifier
                .heightIn(min = 42.dp)
                .padding(end = 10.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Text(
                stringResource(com.cysaria.common.R.string.common_date_title),
                modifier = Modifier.padding(start = 13.dp),
                color = RtaOneTheme.colors.pureBlackColor,
                textAlign = TextAlign.Center,
                style = RtaOneTheme.typography.bodyRegular.copy(
                    fontSize = 14.sp
                ),
            )
            Spacer(Modifier.weight(1f))

            androidx.compose.material3.Text(
                text = appointment.date ?: "",
                color = Color.Black,
                style = RtaOneTheme.typography.body1Bold.copy(
                    fontSize = 13.sp
                ),
            )

        }
        // The time is also displayed unformatted, with an empty value when it is null. This is the
        // last row of the card.
        Row(
            modifier = Modifier
                .heightIn(min = 42.dp)
                .padding(end = 10.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Text(
                stringResource(com.cysaria.common.R.string.common_time_title),
                modifier = Modifier.padding(start = 13.dp),
                color = RtaOneTheme.colors.pureBlackColor,
                textAlign = TextAlign.Center,
                style = RtaOneTheme.typography.bodyRegular.copy(
                    fontSize = 14.sp
                ),
            )
            Spacer(Modifier.weight(1f))

            androidx.compose.material3.Text(
                text = appointment.time ?: "",
                color = Color.Black,
                style = RtaOneTheme.typography.body1Bold.copy(
                    fontSize = 13.sp
                ),
            )

        }

    }
}
