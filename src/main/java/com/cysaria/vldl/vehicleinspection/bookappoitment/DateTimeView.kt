/*
 * Shows the date and time step of booking a vehicle inspection appointment, for both a new booking
 * and a reschedule. DateTimeView loads the slots once through BookAppoitmentViewModel, places
 * DateTimeContent above a bottom button row, and sends Continue either into the next service step
 * or to the summary. DateTimeContent reads the same view model's uiState, opens bottom sheets
 * listing availableDays and availableTimeString, and passes each pick back through
 * handleCommonEvent, so the view model holds the selection and the screen only reflects it.
 * convertDate turns the view model's dash-separated day strings into the text shown to the user.
 * While uiState.loader is set, the back and continue buttons and both pickers ignore taps.
 */
package com.cysaria.vldl.vehicleinspection.bookappoitment

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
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
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.cysaria.common.R
import com.cysaria.common.bottomsheet.CommonBottomSheetScreen
import com.cysaria.common.bottomsheet.ModalSheet
import com.cysaria.common.bottomsheet.StringCollectionBottomSheet
import com.cysaria.common.bottomsheet.StringListBottomSheet
import com.cysaria.common.components.PrimaryButton
import com.cysaria.common.components.PrimaryOutlineButton
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.components.SelectListComponent
import com.cysaria.common.components.data.SelectPickerData
import com.cysaria.common.components.data.SelectPickerDataTextData
import com.cysaria.common.dao.vldl.Appointment
import com.cysaria.common.events.BottomSheetEventKeys
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_53565A
import com.cysaria.common.ui.theme.color_white
import com.cysaria.common.ui.theme.pure_blue_color
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.vldl.common.centerdetails.CenterDetailsView
import com.cysaria.vldl.common.centerdetails.CenterDetailsViewModel
import com.cysaria.vldl.manager.VehicleInspectionManager
import com.cysaria.vldl.utils.RegisterVehicleType
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Entry composable for this step. appointment defaults to an empty Appointment and is still passed
 * to DateTimeContent and the center details for a new booking. setDateTime and the reschedule
 * Continue read it only when isReschedule is true.
 */
@Composable
fun DateTimeView(viewModel: BookAppoitmentViewModel, navController: NavController, isReschedule: Boolean, appointment: Appointment = Appointment()) {
    val uiState by viewModel.uiState.collectAsState()
    // This is a plain remember rather than a saveable one, so the flag lasts only as long as this
    // composition; leaving and re-entering the composition runs the loading calls again.
    val isFirst = remember { mutableStateOf(false) }
    val context = LocalContext.current

    // Because the effect is keyed on the flag, it runs on first composition and again when the
    // flag flips to true. The guard makes that second run do nothing, so the loading calls happen
    // once per composition.
    LaunchedEffect(isFirst.value) {

        if (!isFirst.value) {
            // The controller and context are handed over first, so they are already set by the
            // time any of the load methods below runs.
            viewModel.setController(navController, context)

            // Other-emirate registrations use their own slot source whatever isReschedule is. Only
            // the remaining types tell a reschedule apart from a new booking: a reschedule seeds
            // the slots from the existing appointment, and a new booking fetches the center's
            // slots.
            if (VehicleInspectionManager.instance.registerVehicleType == RegisterVehicleType.OTHEREMIRATE) {
                viewModel.getOtherEmirateDateTime()
            } else {
                if (isReschedule) {
                    viewModel.setDateTime(appointment)

                } else {
                    viewModel.getCenterDateTime()
                }
            }
            isFirst.value = true
        }
    }

    Column {
        // The content takes 85% of the height and the button row the remaining 15%, so the buttons
        // stay pinned while DateTimeContent scrolls inside its share.
        Column(modifier = Modifier.weight(0.85f)) {
            DateTimeContent(viewModel, appointment)
        }

        Column(modifier = Modifier
            .weight(0.15f)
            .padding(horizontal = 16.dp)) {
            if (!isReschedule) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    Box(
                        modifier = Modifier.weight(1f), contentAlignment = Alignment.TopStart
                    ) {
                        RtaOneTextButton(
                            data = PrimaryOutlineButton(
                                {
                                    // Taps are dropped while uiState.loader is set.
                                    if (!uiState.loader) {
                                        viewModel.navigateToInspectionCenter()
                                    }
                                },
                                enabled = true,
                                text = stringResource(id = R.string.common_back)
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
                                {
                                    if (!uiState.loader) {
                                        // REGISTER passes 7 to initCurrentServiceValue and every
                                        // other registration type passes 4. Whether the button is
                                        // enabled depends on continueDateTimeScreen from the view
                                        // model's state.
                                        if (VehicleInspectionManager.instance.registerVehicleType == RegisterVehicleType.REGISTER) {
                                            viewModel.initCurrentServiceValue(7)
                                        } else {
                                            viewModel.initCurrentServiceValue(4)
                                        }
                                    }
                                },
                                enabled = uiState.continueDateTimeScreen,
                                text = stringResource(id = R.string.common_continue)
                            )
                        )
                    }

                }
            } else {

                // Reschedule mode shows only a Continue button, with no back button, enabled by
                // the same continueDateTimeScreen flag.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 5.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {

                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .padding(start = 8.dp),
                        contentAlignment = Alignment.TopStart
                    ) {

                        RtaOneTextButton(
                            data = PrimaryButton(
                                {
                                    if (!uiState.loader) {
                                        // The reference number is stored on the shared
                                        // VehicleInspectionManager singleton before navigating, so
                                        // later code reading applicationRefNo sees the appointment
                                        // being rescheduled.
                                        VehicleInspectionManager.instance.applicationRefNo = appointment.appReferenceNumber
                                        if (!VehicleInspectionManager.instance.isRenew) {
                                            // The flag is written as the String "True", not as a
                                            // Boolean, on the back stack entry being left, so any
                                            // reader of this saved state handle must read a
                                            // String. Renewals skip writing it.
                                            navController.currentBackStackEntry?.savedStateHandle?.set("isReschedule", "True")
                                        }
                                        viewModel.navigateToSummary(appointment)

                                    }
                                },
                                enabled = uiState.continueDateTimeScreen,
                                text = stringResource(id = R.string.common_continue)
                            )
                        )
                    }
                }
            }
        }

    }

}

/**
 * Parses a dd-MM-yyyy string and reformats it as dd MMM yyyy, with the month abbreviated in the
 * device's default locale. For example, day 7 of month 11 written with dashes becomes 07, then the
 * eleventh month's short name, then the year, separated by spaces.
 */
fun convertDate(inputDate: String): String {
    return try {
        // Both formatters are built on each call. The parser is lenient by default, so an
        // out-of-range day such as 32 rolls into the next month instead of failing.
        val inputFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
        val outputFormat = SimpleDateFormat("dd MMM yyyy", Locale.getDefault())
        val date = inputFormat.parse(inputDate)
        outputFormat.format(date)
    } catch (e: Exception) {
        e.printStackTrace()
        ""
    }
}

/**
 * Renders the two pickers and the center details. The sheet open flags live here, while the chosen
 * day and time live in the view model's state.
 */
@Composable
fun DateTimeContent(viewModel: BookAppoitmentViewModel, appointment: Appointment) {
    val uiState: BookAppointmentState by viewModel.uiState.collectAsState()
    // rememberSaveable keeps a sheet open across activity recreation. Each flag is cleared by its
    // sheet closing, by a selection, or by the close callback.
    val showSheetForDate = rememberSaveable { mutableStateOf(false) }
    val showSheetForTime = rememberSaveable { mutableStateOf(false) }
    val sheetShape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)
    // Sheets take 60% of the screen height, truncated to whole dp
    val sheetHeight = (LocalConfiguration.current.screenHeightDp.dp * 0.6f).value.toInt().dp
    // The date sheet below can recompose on its own and reuse this list, so it clears the list
    // before filling it from availableDays, rather than carrying entries over.
    var dateFormatedList = ArrayList<String>()

    ModalSheet(
        isSheetOpen = showSheetForDate.value,
        doOnSheetStateChange = {
            if (!it) {
                showSheetForDate.value = false
            }
        },
        shape = sheetShape,
        elevation = 0.dp,
        backgroundColor = pure_white_color,
        mainContent = {
            Box(
                modifier = Modifier
                    .height(sheetHeight)
                    .fillMaxWidth(), contentAlignment = Alignment.TopStart
            ) {
                dateFormatedList.clear()
                for (s in uiState.availableDays) {
                    dateFormatedList.add(convertDate(s))
                }

                // The sheet receives formatted labels in the same order as availableDays, which
                // keeps the raw dd-MM-yyyy strings. Any day that fails to parse appears as an
                // empty entry.
                StringListBottomSheet(title = stringResource(id = com.cysaria.vldl.R.string.book_inspection_select_date),
                    list = dateFormatedList,
                    event = { event ->
                        viewModel.handleCommonEvent(event)
                        showSheetForDate.value = false
                    },
                    eventName = BottomSheetEventKeys.SELECT_VI_DAY.name,
                    closeSheet = { showSheetForDate.value = false })
            }
        })

    ModalSheet(
        isSheetOpen = showSheetForTime.value,
        doOnSheetStateChange = {
            if (!it) {
                showSheetForTime.value = false
            }
        },
        shape = sheetShape,
        elevation = 0.dp,
        backgroundColor = pure_white_color,
        mainContent = {
            Box(
                modifier = Modifier
                    .height(sheetHeight)
                    .fillMaxWidth(), contentAlignment = Alignment.TopStart
            ) {
                // Time slots are shown exactly as the view model provides them in
                // availableTimeString, without the formatting applied to dates.
                StringCollectionBottomSheet(title = stringResource(id = com.cysaria.vldl.R.string.book_inspection_select_time_slot_title),
                    listItems = uiState.availableTimeString,
                    event = { event ->
                        viewModel.handleCommonEvent(event)
                        showSheetForTime.value = false
                    },
                    eventName = BottomSheetEventKeys.SELECT_VI_TIME.name,
                    closeSheet = {
                        showSheetForTime.value = false
                    })
            }
        })

    // Scrolls vertically so the pickers and center details stay reachable inside the 85% share
    // that DateTimeView gives this content.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .verticalScroll(rememberScrollState())
            .padding(
                start = 16.dp,
                end = 16.dp,
                bottom = 16.dp
            )
    ) {

        Column {

            Text(
                text = stringResource(id = com.cysaria.vldl.R.string.book_inspection_select_date),
                modifier = Modifier.padding(bottom = 8.dp),
                color = color_53565A,
                fontSize = 12.sp,
                style = RtaOneTheme.typography.headingTwoRegular
            )

            // The picker shows convertDate(uiState.selectedDay), so a day the parser rejects
            // appears blank.
            SelectListComponent(
                text = stringResource(id = com.cysaria.vldl.R.string.book_inspection_select_date),
                bottomSheetScreen = CommonBottomSheetScreen.TitleBottomSheet,
                openSheet = {
                    if (!uiState.loader) {
                        showSheetForDate.value = true
                    }
                },
                data = SelectPickerData(
                    backgroundColor = color_white,
                    textData = SelectPickerDataTextData(
                        text = convertDate(uiState.selectedDay),
                        textStyle = RtaOneTheme.typography.bodyRegular.copy(
                            fontSize = 13.sp
                        )
                    )
                )
            )

            Text(
                text = stringResource(id = com.cysaria.vldl.R.string.book_inspection_select_time),
                modifier = Modifier.padding(
                    top = 8.dp,
                    bottom = 8.dp
                ),
                color = color_53565A,
                fontSize = 12.sp,
                style = RtaOneTheme.typography.headingTwoRegular
            )

            // The time sheet opens only when slots exist and nothing is loading, whereas the date
            // sheet checks loading alone.
            SelectListComponent(
                text = stringResource(id = com.cysaria.vldl.R.string.book_inspection_select_time),
                bottomSheetScreen = CommonBottomSheetScreen.TitleBottomSheet,
                openSheet = {
                    if (uiState.availableTimeString.isNotEmpty() && !uiState.loader) {
                        showSheetForTime.value = true
                    }
                },
                data = SelectPickerData(
                    backgroundColor = color_white,
                    textData = SelectPickerDataTextData(text = uiState.selectedTime,
                        textStyle = RtaOneTheme.typography.bodyRegular.copy(
                            fontSize = 13.sp
                        ))
                )
            )
        }
        Column {
            // hiltViewModel resolves the instance from the nearest ViewModelStoreOwner, so
            // recompositions reuse the same CenterDetailsViewModel instead of creating a new one.
            val model = hiltViewModel<CenterDetailsViewModel>()
            // The change-location button sends the current appointment back to the inspection
            // center step, and the empty lambda gives the fourth parameter no action.
            CenterDetailsView(
                viewModel = model,
                appointment,
                buttonTitle = R.string.common_change,
                {},
                onClickLocationBtn = {
                    viewModel.navigateToInspectionCenter(appointment)
                }, btnBackgroundColor = Color.White,
                btnBorderColor = pure_blue_color
            )
        }
    }
}
