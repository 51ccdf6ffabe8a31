/*
 * Renders the vehicle inspection appointments screen and the bottom sheets that sit over it: an
 * error sheet, a per-appointment actions sheet, a cancel confirmation sheet and a traffic file
 * linking sheet. Every piece reads the same `viewModel.uiState`. A sheet is shown while its flag
 * in that state is true, and closing it calls the view model method that clears the flag. The
 * actions sheet hands off to the cancel sheet by clearing its own flag and then raising the cancel
 * flag. The button builders at the end return `ButtonData` whose actions do nothing while
 * `state.loader` is true.
 */
package com.cysaria.vldl.vehicleinspection

import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.cysaria.common.bottomsheet.AlertErrorMessage
import com.cysaria.common.bottomsheet.ModalSheet
import com.cysaria.common.bottomsheet.linktrafficfile.LinkTrafficFileCard
import com.cysaria.common.cards.openGoogleMapsNavigation
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.components.customloader.CustomLoaderComponent
import com.cysaria.common.components.data.ButtonData
import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.dao.vldl.Appointment
import com.cysaria.common.events.BookAppointmentEvent
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.ServicesEvents
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_53565A
import com.cysaria.common.ui.theme.color_EEEEEE
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.utils.HideSoftKeyboardKeyboard
import com.cysaria.navigation.ServicesDirection
import com.cysaria.vldl.R
import com.cysaria.vldl.manager.VehicleInspectionManager
import java.text.SimpleDateFormat
import java.util.Locale

@Composable
fun VehicleInspectionAppointmentScreen(
    viewModel: VehicleInspectionViewModel,
    navController: NavController,
) {
    // Collecting the StateFlow recomposes this screen on every emitted state, which drives each
    // sheet flag and the loader below.
    val state by viewModel.uiState.collectAsState()
    val shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)
    // The saved flag is overwritten on every recomposition by the next assignment, so the sheet is
    // visible exactly when `errorMessage` is neither null nor empty.
    val isErrorSheetVisible = rememberSaveable { mutableStateOf(false) }
    isErrorSheetVisible.value =
        !state.errorMessage.isNullOrEmpty()
    // Plain `remember` does not survive the composition being recreated, so a new composition
    // loads the appointments again.
    val isInitialized = remember { mutableStateOf(false) }
    // Load the appointments only on the first composition
    LaunchedEffect(isInitialized.value) {
        // Setting the flag to true changes the effect key and relaunches the effect, and this
        // guard makes that second run do nothing.
        if (!isInitialized.value) {
            // The controller is handed over before the fetch starts, so the view model already
            // holds it while the request is in flight.
            viewModel.setController(navController)
            viewModel.getAvailableAppointment()
            isInitialized.value = true
        }
    }

    ModalSheet(isErrorSheetVisible.value,
        onSheetChanged = {
            if (!it) {
                // Unless `resetErrorMessage` empties `state.errorMessage`, the assignment above
                // sets the flag back to true on the next recomposition and the sheet reopens.
                isErrorSheetVisible.value = false
                viewModel.resetErrorMessage()
            }
        }, addScrim = true, shape = shape, backgroundColor = pure_white_color,
        content = {
            HideSoftKeyboardKeyboard()
            AlertErrorMessage(
                true,
                stringResource(com.cysaria.common.R.string.common_something_wrong),
                if (!state.errorMessage.isNullOrEmpty()) {
                    // The Elvis fallback only satisfies the nullable type, because this branch
                    // runs only for a non-empty message; the else branch supplies the generic
                    // retry text.
                    state.errorMessage ?: ""
                } else {
                    stringResource(id = com.cysaria.common.R.string.common_try_again_message)
                }
            )
        })
    // The sheet is composed only while `openActions` is true. Its change callback ignores the new
    // value and always closes the sheet, keeping the same `selectedAppointment`.
    if (state.openActions) {
        ModalSheet(state.openActions,
            onSheetChanged = {
                viewModel.stateActionSheet(false, state.selectedAppointment)
            }, addScrim = true, shape = shape,
            elevation = 0.dp,
            backgroundColor = pure_white_color,
            content = {
                ActionsBottomSheet(
                    viewModel,
                    { viewModel.stateActionSheet(false, state.selectedAppointment) },
                    state.selectedAppointment
                )
            })
    }
    // Raised from the actions sheet's cancel row; any sheet change reported here clears the flag.
    if (state.confirmCancelSheet) {
        ModalSheet(state.confirmCancelSheet,
            onSheetChanged = {
                viewModel.changeCancelState(false)
            }, addScrim = true, shape = shape,
            elevation = 0.dp,
            backgroundColor = pure_white_color,
            content = {
                CancelAppointmentSheet(
                    viewModel,
                    { viewModel.changeCancelState(false) }
                )
            })
    }

    // The card forwards its clicks to `handleCommonEvent`, tagged with the `LinkTrafficFile` event
    // name so the view model can tell where they came from.
    if (state.showTFNBottomSheet) {
        ModalSheet(
            state.showTFNBottomSheet,
            onSheetChanged = {
                viewModel.tfnBottomSheet(false)
            },
            addScrim = true,
            shape = shape,
            elevation = 0.dp,
            backgroundColor = pure_white_color,
            content = {
                LinkTrafficFileCard(
                    viewModel::handleCommonEvent, ServicesEvents.LinkTrafficFile.name
                )
            })
    }

    // The whole Scaffold is wrapped in the loader component, with `state.loader` deciding whether
    // the loader shows.
    CustomLoaderComponent(
        showLoader = state.loader,
        content = {
            Scaffold(topBar = {
                appointmentTopBar(navController)
            }, backgroundColor = color_F6F6F6) { padding ->
                appointmentContent(viewModel, state, padding)
            }
        })
}

/**
 * Collects the state on its own rather than taking it from the caller. An empty list shows an
 * illustration and a message, and any other list is handed to `VehicleInspectionList`.
 */
@Composable
fun MainScreen(viewModel: VehicleInspectionViewModel) {
    val state by viewModel.uiState.collectAsState()
    if (state.listAvailableAppointment.isEmpty()) {
        // The image and text are emitted without a container of their own, so the caller's layout
        // scope positions them.
        Image(
            painter = painterResource(id = R.drawable.empty_vl_inspection),
            contentDescription = "empty_inspection",
            modifier = Modifier.padding(top = 24.dp),
            contentScale = ContentScale.FillBounds
        )
        Text(
            text = stringResource(id = R.string.vl_empty_inspection_list),
            modifier = Modifier.padding(top = 16.dp),
            color = color_53565A,
            lineHeight = 19.sp,
            textAlign = TextAlign.Center,
            style = RtaOneTheme.typography.body1Bold.copy(fontSize = 14.sp)
        )
    } else {
        VehicleInspectionList(viewModel, state.listAvailableAppointment)
    }
}

@Composable
fun VehicleInspectionList(
    vehicleInspectionViewModel: VehicleInspectionViewModel,
    listVehicleInspection: List<Appointment> = ArrayList()
) {
    // Items are not given keys, so the lazy list tracks each row by its position.
    LazyColumn(modifier = Modifier.background(Color.White)) {
        items(listVehicleInspection) { appointment ->
            appointmentItem(appointment, vehicleInspectionViewModel)
        }
    }
}


/**
 * Reformats a `dd-MM-yyyy` string to `dd MMM yyyy`, with month names in the default locale, so
 * month 03 becomes "Mar" under English. `SimpleDateFormat` is lenient by default, so day 32 of
 * month 01 rolls over to day 01 of month 02 instead of failing. Input that does not parse throws,
 * and the catch turns that into an empty string.
 */
fun convertDate(inputDate: String): String {
    return try {
        val inputDateFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
        val date = inputDateFormat.parse(inputDate)
        val outputDateFormat = SimpleDateFormat("dd MMM yyyy", Locale.getDefault())
        outputDateFormat.format(date)
    } catch (e: Exception) {
        e.printStackTrace()
        ""
    }
}

/**
 * Goes back by navigating forward to the service details destination, with the options that
 * `navigateBackOptions` applies to this builder, rather than by popping the back stack.
 */
fun navigateBack(navController: NavController) {
    navController.navigate(ServicesDirection.serviceDetails.destination) {
        navigateBackOptions(this)
    }
}

/**
 * Lists four actions for one appointment: view details, reschedule, get directions and cancel.
 * Rescheduling uses the `appointment` parameter, while directions read
 * `state.selectedAppointment`. The screen passes `state.selectedAppointment` for the parameter, so
 * both refer to the same appointment there.
 */
@Composable
fun ActionsBottomSheet(
    viewModel: VehicleInspectionViewModel,
    onDismiss: () -> Unit,
    appointment: Appointment
) {
    val state by viewModel.uiState.collectAsState()

    val context = LocalContext.current
    // `stringResource` can only be called during composition, so the toast text is resolved here
    // ahead of time for the click lambda below.
    val com_get_direction_error_message =
        stringResource(id = com.cysaria.common.R.string.mscp_centers_location_not_available)

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 42.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        // A centred 32 by 3 dp bar drawn as the sheet's drag handle.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            Divider(
                modifier = Modifier
                    .height(height = 3.dp)
                    .width(32.dp), color = RtaOneTheme.colors.grayColor70
            )
        }

        Spacer(modifier = Modifier.height(height = 8.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            androidx.compose.material.Text(
                text = stringResource(id = R.string.vl_inspection_actions_title),
                modifier = Modifier.padding(top = 15.dp, bottom = 17.dp),
                color = RtaOneTheme.colors.pureBlackColor,
                style = RtaOneTheme.typography.semiBoldHeading.copy(fontSize = 14.sp),
            )
        }
        Spacer(modifier = Modifier.height(12.dp))
        Column(
            modifier = Modifier
                .wrapContentSize()
                .noRippleClickable {
                    // Navigation is requested before the sheet is dismissed, and the sheet is
                    // dismissed whatever the navigation does.
                    viewModel.navigateToDetails()
                    onDismiss()
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            androidx.compose.material.Text(
                text = stringResource(id = R.string.vl_inspection_action_view_details_title),
                modifier = Modifier.padding(vertical = 16.dp),
                color = RtaOneTheme.colors.pureBlackColor,
                style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp),
            )
            Divider(
                modifier = Modifier
                    .height(height = 1.dp)
                    .fillMaxWidth(), color = color_EEEEEE
            )
        }
        Column(
            modifier = Modifier
                .wrapContentSize()
                .noRippleClickable {
                    // The appointment is passed explicitly because the reschedule flow needs to
                    // know which booking to change.
                    viewModel.navigateToReschdule(appointment)
                    onDismiss()
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            androidx.compose.material.Text(
                text = stringResource(id = R.string.vl_inspection_action_reshedlure_title),
                modifier = Modifier.padding(vertical = 16.dp),
                color = RtaOneTheme.colors.pureBlackColor,
                style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp),
            )
            Divider(
                modifier = Modifier
                    .height(height = 1.dp)
                    .fillMaxWidth(), color = color_EEEEEE
            )
        }
        Column(
            modifier = Modifier
                .wrapContentSize()
                .noRippleClickable {
                    // Coordinates are stored as strings, and either one being empty counts as no
                    // location: a short toast is shown and the sheet closes without opening maps.
                    if (state.selectedAppointment.inspectionCenter.longitude.isEmpty() || state.selectedAppointment.inspectionCenter.latitude.isEmpty()) {
                        Toast
                            .makeText(context, com_get_direction_error_message, Toast.LENGTH_SHORT)
                            .show()
                        onDismiss()
                    } else {
                        // Both branches close the sheet; in this branch it closes before the maps
                        // intent is launched.
                        onDismiss()
                        state.selectedAppointment.let {
                            openGoogleMapsNavigation(
                                context,
                                it.inspectionCenter.latitude.toDouble(),
                                it.inspectionCenter.longitude.toDouble()
                            )
                        }
                    }
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            androidx.compose.material.Text(
                text = stringResource(id = R.string.vl_inspection_action_get_direction_title),
                modifier = Modifier.padding(vertical = 16.dp),
                color = RtaOneTheme.colors.pureBlackColor,
                style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp),
            )
            Divider(
                modifier = Modifier
                    .height(height = 1.dp)
                    .fillMaxWidth(), color = color_EEEEEE
            )
        }
        Column(
            modifier = Modifier
                .wrapContentSize()
                .noRippleClickable {
                    // Order matters here. The actions flag is cleared first, then the cancel flag
                    // is raised so the confirmation sheet composes, and the `onDismiss` passed in
                    // by the screen clears the actions flag a second time.
                    viewModel.stateActionSheet(false, appointment)
                    viewModel.changeCancelState(true)
                    onDismiss()
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            androidx.compose.material.Text(
                text = stringResource(id = com.cysaria.common.R.string.common_cancel),
                modifier = Modifier.padding(vertical = 16.dp),
                color = RtaOneTheme.colors.pureBlackColor,
                style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp),
            )
        }
        Spacer(modifier = Modifier.height(height = 30.dp))
    }
}

/**
 * Chooses the layout from the appointment type string. `SLOT_INSPECTION` shows a one-line slot
 * summary, `VEHICLE_INSPECTION` shows a horizontal row of vehicles, and any other value renders
 * nothing.
 */
@Composable
fun InspectionVehicleList(
    bookAppointment: Appointment
) {

    if (bookAppointment.bookInspectionAppointmentType.equals("SLOT_INSPECTION")) {
        // Count, resource text and vehicle type are joined with no separators, so any spacing has
        // to come from the string resource. For example, a count of 3 is followed directly by the
        // resource text and then the type.
        Text(
            text = "${bookAppointment.nbVehicle}${stringResource(id = R.string.vi_appointment_available_slots)}${bookAppointment.vehicleType}",
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 50.dp),
            textAlign = TextAlign.Start,
            style = RtaOneTheme.typography.bodyRegular.copy(
                color = color_53565A,
                fontSize = 12.sp,
                lineHeight = 17.sp,
            )
        )
    } else if (bookAppointment.bookInspectionAppointmentType.equals("VEHICLE_INSPECTION")) {
        val list = bookAppointment.vehiclesInfo
        // This assignment runs during composition, so it repeats on every recomposition, and the
        // shared singleton ends up holding the vehicle list of whichever appointment was composed
        // last.
        VehicleInspectionManager.getInstance().vehicleInfoList = bookAppointment.vehiclesInfo
        LazyRow(modifier = Modifier.background(Color.White)) {
            items(list) { vehicleInfo ->
                inspectionVehicleItem(vehicleInfo)
            }
        }
    }
}

/**
 * Builds the filled blue primary button. A click sends a `ComponentClickedEvent` named after
 * `OnClickBookAppointment` through `events`.
 */
@Composable
fun bookAppointmentButton(
    events: (CommonEvent) -> Unit, state: VehicleInspectionState
): ButtonData {
    return ButtonData(
        buttonText = stringResource(id = R.string.vl_inspec_book_appointment_btn),
        contentColor = RtaOneTheme.colors.pureWhiteColor,
        backgroundColor = RtaOneTheme.colors.pureBlueColor,
        borderStroke = 1,
        borderStrokeColor = RtaOneTheme.colors.pureBlueColor,
        textStyle = RtaOneTheme.typography.bodyRegular,
        action = {
            if (!state.loader) {
                // The loader check uses the `state` captured when the button was built, so it
                // reflects the most recent recomposition rather than the live flow value.
                events.invoke(CommonEvent.ComponentClickedEvent(BookAppointmentEvent.OnClickBookAppointment.name))
            }
        },
    )
}


/**
 * Confirmation sheet with the same drag-handle layout as the actions sheet. "No" only closes it,
 * and "Yes" closes it and then asks the view model to cancel.
 */
@Composable
fun CancelAppointmentSheet(
    viewModel: VehicleInspectionViewModel, onDismiss: () -> Unit
) {
    val state by viewModel.uiState.collectAsState()


    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 42.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            Divider(
                modifier = Modifier
                    .height(height = 3.dp)
                    .width(32.dp), color = RtaOneTheme.colors.grayColor70
            )
        }

        Spacer(modifier = Modifier.height(height = 8.dp))
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(color_F6F6F6, RoundedCornerShape(6.dp)),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            androidx.compose.material.Text(
                text = stringResource(id = R.string.vi_inspection_cancel_appointment_title),
                modifier = Modifier.padding(start = 16.dp, top = 15.dp, bottom = 17.dp),
                color = RtaOneTheme.colors.pureBlackColor,
                style = RtaOneTheme.typography.semiBoldHeading.copy(fontSize = 14.sp),
            )
        }
        androidx.compose.material.Text(
            text = stringResource(id = R.string.vi_inspection_cancel_appointment_description),
            modifier = Modifier.padding(top = 24.dp),
            color = RtaOneTheme.colors.pureBlackColor,
            lineHeight = 20.sp,
            style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 14.sp)
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp, bottom = 24.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // Both buttons take weight 1f, so each gets half of the row minus the 3 dp side
            // padding.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 3.dp),
                contentAlignment = Alignment.TopStart
            ) {
                RtaOneTextButton(
                    toDismissButton(
                        viewModel::handleCommonEvent,
                        stringResource(id = com.cysaria.common.R.string.common_no),
                        onDismiss,
                        state
                    )
                )
            }
            Box(
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 3.dp),
                contentAlignment = Alignment.TopStart
            ) {
                RtaOneTextButton(
                    toCancelAButton(
                        viewModel::handleCommonEvent,
                        stringResource(id = com.cysaria.common.R.string.common_yes),
                        onDismiss = onDismiss,
                        viewModel = viewModel,
                        state = state
                    )
                )
            }
        }
    }

}

/**
 * Builds the filled "Yes" button for the cancel sheet, in the same style as the booking button.
 * Its action is skipped while the captured state shows the loader.
 */
@Composable
fun toCancelAButton(
    events: ((CommonEvent) -> Unit)? = {},
    text: String,
    onClick: (() -> Unit)? = {},
    onDismiss: () -> Unit,
    viewModel: VehicleInspectionViewModel,
    state: VehicleInspectionState
): ButtonData {

    return ButtonData(
        buttonText = text,
        contentColor = RtaOneTheme.colors.pureWhiteColor,
        backgroundColor = RtaOneTheme.colors.pureBlueColor,
        borderStroke = 1,
        borderStrokeColor = RtaOneTheme.colors.pureBlueColor,
        textStyle = RtaOneTheme.typography.bodyRegular,
        action = {
            if (!state.loader) {
                // Closing first clears the confirmation flag through `changeCancelState(false)` in
                // the sheet's caller, so the sheet is gone before the cancel request starts.
                onDismiss()
                viewModel.cancelAppointment()
            }
        },
    )
}

/**
 * Builds the outlined counterpart of the filled buttons, with blue text on white, and its action
 * does nothing but close the sheet. Like the other builders, it ignores clicks while the captured
 * state shows the loader.
 */
@Composable
fun toDismissButton(
    events: (CommonEvent) -> Unit,
    text: String,
    onDismiss: () -> Unit,
    state: VehicleInspectionState
): ButtonData {

    return ButtonData(
        buttonText = text,
        contentColor = RtaOneTheme.colors.pureBlueColor,
        borderStroke = 1,
        borderStrokeColor = RtaOneTheme.colors.pureBlueColor,
        backgroundColor = RtaOneTheme.colors.pureWhiteColor,
        textStyle = RtaOneTheme.typography.bodyRegular,
        action = {
            if (!state.loader) {
                // No event is sent here, so declining leaves the appointment and all other state
                // untouched apart from the sheet closing.
                onDismiss()
            }
        },
    )
}
