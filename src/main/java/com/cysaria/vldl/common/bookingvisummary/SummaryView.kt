/*
 * Renders the appointment summary step of a vehicle inspection booking in Jetpack Compose. It
 * shows a card of booking details, the centre details with a map shortcut, and Back and Continue
 * buttons. SummaryView reads its UI state from SummaryVIViewModel and passes navigation and
 * submission to it, calling setController once on first composition. BookingDetailsContent draws
 * the detail rows that both SummaryView and BookingDetails use, and convertDate reformats the
 * appointment date for them. Much of what is shown and sent comes from the
 * VehicleInspectionManager singleton rather than from the Appointment alone; for example, its
 * register type decides which rows appear and which submit call runs.
 */
package com.cysaria.vldl.common.bookingvisummary

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material3.Text as M3Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.cysaria.common.bottomsheet.AlertErrorMessage
import com.cysaria.common.bottomsheet.ModalSheet
import com.cysaria.common.cards.openGoogleMapsNavigation
import com.cysaria.common.components.DisplayEmirateSpecificPlate
import com.cysaria.common.components.PrimaryButton
import com.cysaria.common.components.PrimaryOutlineButton
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.dao.vldl.Appointment
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.blue_color_20
import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.pure_blue_color
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.utils.HideSoftKeyboardKeyboard
import com.cysaria.vldl.R
import com.cysaria.vldl.common.BottomSheetSelectedPlates
import com.cysaria.vldl.common.centerdetails.CenterDetailsView
import com.cysaria.vldl.common.centerdetails.CenterDetailsViewModel
import com.cysaria.vldl.manager.VehicleInspectionManager
import com.cysaria.vldl.utils.RegisterVehicleType
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * isBookAppointment only reaches submitAppointment, so the other-emirate path ignores it. Local
 * state drives the error sheet and one-time setup, and the loader flag in uiState blocks both
 * buttons while it is true.
 */
@Composable
fun SummaryView(
    viewModel: SummaryVIViewModel,
    isBookAppointment: Boolean = true,
    navController: NavController,
    appointment: Appointment
) {
    // collectAsState recomposes the screen on each new SummaryVIState. errorMessage and loader are
    // the only fields this screen reads.
    val uiState by viewModel.uiState.collectAsState()
    val context = LocalContext.current
    // This is the same top-rounded shape that BookingDetailsContent uses for its plate sheet.
    val shape = RoundedCornerShape(
        topStart = 20.dp,
        topEnd = 20.dp,
        bottomEnd = 0.dp,
        bottomStart = 0.dp
    )
    // rememberSaveable keeps the open flag across configuration changes such as rotation, so an
    // error that is already shown stays open after the activity is recreated.
    var isErrorSheetVisible by rememberSaveable {
        mutableStateOf(false)
    }
    var isPlateListShow by rememberSaveable() {
        mutableStateOf(false)
    }
    // The sheet's visibility follows uiState.errorMessage whenever the message changes. Closing the
    // sheet locally sets the flag to false, and it stays closed until the error message changes.
    LaunchedEffect(uiState.errorMessage) {
        isErrorSheetVisible = uiState.errorMessage != null
    }

    // This uses plain remember, not rememberSaveable. The flag resets when the composable leaves
    // composition or the activity is recreated, and setController then runs again with the current
    // NavController.
    var isInitialized by remember { mutableStateOf(false) }
    // The effect is keyed on the flag. The first launch sees false and hands over the controller.
    // Setting the flag to true relaunches the effect, which then does nothing.
    LaunchedEffect(isInitialized) {
        if (!isInitialized) {
            viewModel.setController(navController)
            isInitialized = true
        }
    }

    // The error sheet closes only when onDismiss reports it as not visible. A later change of
    // errorMessage can reopen it through the effect above.
    ModalSheet(
        isSheetOpen = isErrorSheetVisible,
        content = {
            HideSoftKeyboardKeyboard()
            AlertErrorMessage(
                isError = true,
                titleAlert = stringResource(id = com.cysaria.common.R.string.common_something_wrong),
                messageAlert = uiState.errorMessage.run {
                    // Inside run the receiver is not used, because the check reads
                    // uiState.errorMessage directly. A non-empty message is shown as it is. An
                    // empty string still opens the sheet, since it is not null, and falls back to
                    // the generic try-again text.
                    if (!uiState.errorMessage.isNullOrEmpty()) {
                        uiState.errorMessage
                            .toString()
                    } else {
                        stringResource(id = com.cysaria.common.R.string.common_try_again_message)
                    }
                })
        },
        skipHalfExpanded = true,
        shape = shape,
        sheetBackgroundColor = pure_white_color,
        onDismiss = { visible ->
            if (!visible)
                isErrorSheetVisible = false
        })

    Column(
        modifier = Modifier
            .fillMaxHeight()
            .verticalScroll(rememberScrollState())
    ) {
        // The spinner box is a child of the column, placed before the details. It therefore stacks
        // above them instead of covering them, and the buttons below ignore taps on their own
        // while loader is true.
        if (uiState.loader) {
            Box(
                modifier = Modifier.background(blue_color_20.copy(alpha = .3f)).fillMaxSize()
                ,contentAlignment = Alignment.Center)
            {
                CircularProgressIndicator(
                    Modifier.align(Alignment.Center),
                    color = color_171C8F
                )
            }

        }
        Column(modifier = Modifier.padding(horizontal = 16.dp).weight(0.85f)) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .verticalScroll(rememberScrollState())
            ) {
                Column(modifier = Modifier.fillMaxSize()) {
                    // This builds the same header-and-rows card as BookingDetails, but with 16 dp
                    // of top padding and fillMaxSize instead of fillMaxWidth plus fillMaxHeight.
                    Card(
                        Modifier
                            .padding(top = 16.dp)
                            .fillMaxSize(),
                        RoundedCornerShape(
                            6.dp
                        ), backgroundColor = Color.White, elevation = 2.dp
                    ) {
                        Column(
                            verticalArrangement = Arrangement.Center,
                        ) {
                            // The header's click handler is empty, so a tap on the title row runs
                            // nothing.
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(3.dp)
                                    .height(50.dp)
                                    .background(color_F6F6F6)
                                    .noRippleClickable {
                                    },
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Text(
                                    modifier = Modifier.padding(start = 13.dp),
                                    text = stringResource(id = R.string.vl_inspection_details_appointment_title),
                                    color = RtaOneTheme.colors.pureBlackColor,
                                    textAlign = TextAlign.Center,
                                    style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 14.sp)
                                )
                            }

                            Column {
                                BookingDetailsContent(appointment)
                            }
                        }
                    }
                }
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                ) {
                    // hiltViewModel supplies CenterDetailsViewModel scoped to the current
                    // navigation entry, so a fresh instance is not made on every recomposition.
                    CenterDetailsView(
                        hiltViewModel<CenterDetailsViewModel>(),
                        appointment,
                        0,
                        onClickLocationBtn = {
                            val latitude = VehicleInspectionManager.instance.selectedCenter.latitude
                            val longitude = VehicleInspectionManager.instance.selectedCenter.longitude
                            if (latitude.isNotEmpty() && longitude.isNotEmpty()) {
                                val lat = latitude.toDouble()
                                val long = longitude.toDouble()
                                openGoogleMapsNavigation(context, long, lat)
                            }
                        },
                        btnBackgroundColor = pure_blue_color,
                        btnBorderColor = Color.Transparent
                    )
                }
            }
        }
        // This is the button bar. Each button takes weight 1f, so they split the row evenly, with
        // 8 dp of padding before the second one.
        Column(modifier = Modifier.padding(horizontal = 16.dp).weight(0.15f)) {
            Row(
                modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Box(
                    modifier = Modifier.weight(1f),
                    contentAlignment = Alignment.TopStart
                ) {
                    // Back passes the centre's localized name, or an empty string when it is null,
                    // together with the same appointment object.
                    RtaOneTextButton(
                        data = PrimaryOutlineButton(
                            enabled = true,
                            text = stringResource(id = com.cysaria.common.R.string.common_back),
                            onClick = {
                                if (!uiState.loader)
                                    viewModel.navigateToDateTime(
                                        string = VehicleInspectionManager.instance.selectedCenter.centerNameLocalized ?: "",
                                        appointment = appointment
                                    )
                            }
                        )
                    )
                }
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = 8.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    RtaOneTextButton(
                        data = PrimaryButton(
                            enabled = true,
                            text = stringResource(id = com.cysaria.common.R.string.common_continue),
                            onClick = {
                                if (!uiState.loader) {
                                    // The appointment's vehicle type, service type and reference
                                    // number are written into the shared manager before either
                                    // submit call. They overwrite whatever an earlier screen
                                    // stored there.
                                    VehicleInspectionManager.instance.vehicleType =
                                        appointment.vehicleType.toString()
                                    VehicleInspectionManager.instance.serviceType =
                                        appointment.serviceType.toString()
                                    VehicleInspectionManager.instance.applicationRefNo = appointment.appReferenceNumber
                                    // Other-emirate registrations take a separate submit call with
                                    // no flag. Every other register type submits with
                                    // isBookAppointment.
                                    if (VehicleInspectionManager.instance.registerVehicleType == RegisterVehicleType.OTHEREMIRATE){
                                        viewModel.submitOtherEmirateAppointment()
                                    }
                                    else
                                        viewModel.submitAppointment(isBookAppointment)

                                }
                            }
                        )
                    )
                }
            }
        }
    }
}

/**
 * Returns early and draws nothing when appointment is null. Otherwise it builds the titled detail
 * card that SummaryView builds inline, filling the available width and height, and delegates the
 * rows to BookingDetailsContent.
 */
@Composable
fun BookingDetails(appointment: Appointment?, state: SummaryVIState) {
    appointment ?: return
    Card(
        Modifier.fillMaxWidth().fillMaxHeight(),
        RoundedCornerShape(
            6.dp
        ), backgroundColor = Color.White, elevation = 2.dp
    ) {
        Column(
            verticalArrangement = Arrangement.Center,
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(3.dp)
                    .height(50.dp)
                    .background(color_F6F6F6)
                    .noRippleClickable {
                    },
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    modifier = Modifier.padding(start = 13.dp),
                    text = stringResource(id = R.string.vl_inspection_details_appointment_title),
                    color = RtaOneTheme.colors.pureBlackColor,
                    textAlign = TextAlign.Center,
                    style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 14.sp)
                )
            }

            BookingDetailsContent(appointment)
        }
    }
}

/**
 * Draws the detail rows for one appointment, plus a bottom sheet that lists its vehicles. The
 * manager's register type splits the first row. Ordinary inspection flows show the first vehicle's
 * plate, while OTHEREMIRATE, REGISTER and NONDUBAI show a vehicle count. The two conditions are
 * exact complements, so at most one of those rows appears. The vehicle type, service type, date
 * and time rows follow every time.
 */
@Composable
fun BookingDetailsContent(appointment: Appointment) {
    val shape = RoundedCornerShape(
        topStart = 20.dp,
        topEnd = 20.dp,
        bottomEnd = 0.dp,
        bottomStart = 0.dp
    )
    // Each BookingDetailsContent keeps its own saveable flag, so the plate sheet opens only from
    // the +N label below and stays open through rotation.
    var isPlateListShow by rememberSaveable {
        mutableStateOf(false)
    }
    // onDismiss only ever writes false. Closing the sheet by swipe or scrim therefore resets the
    // same flag that the label toggles.
    ModalSheet(
        isSheetOpen = isPlateListShow,
        content = {
            HideSoftKeyboardKeyboard()
            BottomSheetSelectedPlates(
                list = appointment.vehiclesInfo
            )
        },
        skipHalfExpanded = true,
        sheetBackgroundColor = pure_white_color,
        shape = shape, onDismiss = { visible ->
            if (!visible)
                isPlateListShow = visible
        }
    )
    Column(
        modifier = Modifier.padding(top = 12.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        val registerVehicleType = VehicleInspectionManager.instance.registerVehicleType
        if (registerVehicleType != RegisterVehicleType.OTHEREMIRATE &&
            registerVehicleType != RegisterVehicleType.REGISTER &&
            registerVehicleType != RegisterVehicleType.NONDUBAI) {
            // This guard is needed because the plate row reads vehiclesInfo[0], which would throw
            // on an empty list. With no vehicles, the row is left out entirely.
            if (appointment.vehiclesInfo.isNotEmpty()) {
                Row(
                    modifier = Modifier
                        .heightIn(min = 42.dp)
                        .padding(end = 10.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        modifier = Modifier.padding(start = 13.dp),
                        text = stringResource(id = R.string.vl_inspection_details_vehicles_title),
                        color = RtaOneTheme.colors.pureBlackColor,
                        textAlign = TextAlign.Center,
                        style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 14.sp)
                    )
                    Spacer(modifier = Modifier.weight(1f))

                    // Only the first vehicle's plate is drawn. A null anywhere along plateInfo,
                    // plateNumberDetails, plateCategory or plateCode turns that field into an
                    // empty string. The category and plate type arguments are fixed values.
                    DisplayEmirateSpecificPlate(
                        selectedCategoryIdOrName = "1",
                        plateType = 2,
                        plateNumber = appointment.vehiclesInfo[0].plateInfo?.plateNumberDetails?.plateNumber
                            ?: "",
                        plateCode = appointment.vehiclesInfo[0].plateInfo?.plateNumberDetails?.plateCategory?.plateCode?.code
                            ?: ""
                    )
                    // The label shows only when more than one vehicle is selected. It counts the
                    // vehicles beyond the plate already drawn: with three selected it reads +2
                    // Vehicles, and with one it is hidden.
                    AnimatedVisibility(visible = VehicleInspectionManager.instance.selectedVehicles.size > 1) {
                        M3Text(
                            modifier = Modifier.noRippleClickable {
                                // The label toggles the flag, which opens the sheet when it is
                                // closed. Closing is handled through the sheet's onDismiss above.
                                isPlateListShow = !isPlateListShow
                            },
                            text = "+" + (VehicleInspectionManager.instance.selectedVehicles.size - 1) + " Vehicles",
                            color = Color.Black,
                            style = RtaOneTheme.typography.body1Bold.copy(fontSize = 13.sp)
                        )
                    }
                }
            }
        }
        if (registerVehicleType == RegisterVehicleType.OTHEREMIRATE ||
            registerVehicleType == RegisterVehicleType.REGISTER ||
            registerVehicleType == RegisterVehicleType.NONDUBAI
        ) {
            Row(
                modifier = Modifier
                    .heightIn(min = 42.dp)
                    .padding(end = 10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    modifier = Modifier.padding(start = 13.dp),
                    text = stringResource(id = R.string.vi_choose_vl_no_vehlces_title),
                    color = RtaOneTheme.colors.pureBlackColor,
                    textAlign = TextAlign.Center,
                    style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 14.sp)
                )
                Spacer(modifier = Modifier.weight(1f))

                // A zero nbVehicle is treated as unset, and the text falls back to the manager's
                // nbVehicles string. For example, nbVehicle 0 shows that stored value, while
                // nbVehicle 4 shows 4.
                M3Text(
                    text = if (appointment.nbVehicle == 0) VehicleInspectionManager.instance.nbVehicles else appointment.nbVehicle.toString(),
                    color = Color.Black,
                    style = RtaOneTheme.typography.body1Bold.copy(fontSize = 13.sp)
                )
            }
        }
        Row(
            modifier = Modifier
                .heightIn(min = 38.dp)
                .padding(end = 10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                modifier = Modifier.padding(start = 13.dp),
                text = stringResource(id = R.string.vl_inspection_details_vehicle_type_title),
                color = RtaOneTheme.colors.pureBlackColor,
                textAlign = TextAlign.Center,
                style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 14.sp)
            )
            Spacer(modifier = Modifier.weight(1f))
            M3Text(
                text = appointment.vehicleType.toString(),
                color = Color.Black,
                style = RtaOneTheme.typography.body1Bold.copy(fontSize = 13.sp)
            )

        }
        Row(
            modifier = Modifier
                .heightIn(min = 38.dp)
                .padding(end = 10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                modifier = Modifier.padding(start = 13.dp),
                text = stringResource(id = R.string.vl_inspection_details_service_type_title),
                color = RtaOneTheme.colors.pureBlackColor,
                textAlign = TextAlign.Center,
                style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 14.sp)
            )
            Spacer(modifier = Modifier.weight(1f))
            // REGISTER flows show a fixed registration label instead of the appointment's own
            // service type. Other types show serviceType, or empty text when it is null.
            M3Text(
                text = if (registerVehicleType == RegisterVehicleType.REGISTER){
                    stringResource(id = R.string.vi_vehicle_registration_type_label)
                } else appointment.serviceType ?: "",
                color = Color.Black,
                style = RtaOneTheme.typography.body1Bold.copy(fontSize = 13.sp)
            )
        }
        Row(
            modifier = Modifier
                .heightIn(min = 38.dp)
                .padding(end = 10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                modifier = Modifier.padding(start = 13.dp),
                text = stringResource(id = com.cysaria.common.R.string.common_date_title),
                color = RtaOneTheme.colors.pureBlackColor,
                textAlign = TextAlign.Center,
                style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 14.sp)
            )
            Spacer(modifier = Modifier.weight(1f))
            // A null date becomes an empty string. convertDate cannot parse it, so it also renders
            // as empty text.
            M3Text(
                text = (convertDate(appointment.date ?: "")),
                color = Color.Black,
                style = RtaOneTheme.typography.body1Bold.copy(fontSize = 13.sp)
            )
        }
        Row(
            modifier = Modifier
                .heightIn(min = 38.dp)
                .padding(end = 10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                modifier = Modifier.padding(start = 13.dp),
                text = stringResource(id = com.cysaria.common.R.string.common_time_title),
                color = RtaOneTheme.colors.pureBlackColor,
                textAlign = TextAlign.Center,
                style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 14.sp)
            )
            Spacer(modifier = Modifier.weight(1f))
            // The time is shown exactly as stored, with no reformatting, unlike the date above.
            M3Text(
                text = appointment.time ?: "",
                color = Color.Black,
                style = RtaOneTheme.typography.body1Bold.copy(fontSize = 13.sp)
            )
        }

    }

}

/**
 * Turns a hyphenated day-month-year string into day, abbreviated month name and year, using the
 * device's default locale for both patterns. For example, a month of 03 comes out as Mar under an
 * English locale. Any parse failure, including empty input, is printed and returns an empty string
 * instead of throwing.
 */
fun convertDate(inputDate: String): String {
    return try {
        // SimpleDateFormat is lenient by default, and parse reads only the leading text it needs.
        // An out-of-range day therefore rolls into the next month, and trailing characters are
        // ignored instead of causing a failure.
        val inputFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
        // New formatters are built on each call, so no SimpleDateFormat instance, which is not
        // thread-safe, is shared between callers.
        val outputFormat = SimpleDateFormat("dd MMM yyyy", Locale.getDefault())
        val date = inputFormat.parse(inputDate)
        outputFormat.format(date)
    } catch (e: Exception) {
        e.printStackTrace()
        ""
    }
}
