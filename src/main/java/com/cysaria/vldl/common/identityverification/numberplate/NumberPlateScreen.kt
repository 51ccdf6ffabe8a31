/*
 * Renders the plate-based identity check form (category, plate code, plate number and date of
 * birth) and two modal sheets. Every field reads from the view model's uiState and reports input
 * back through handleChangeEvents as CommonEvent keys. The category and code pickers pass a
 * CommonBottomSheetScreen to onOpenSheet, which stores it so SetSheetContent knows which list to
 * show in the shared sheet. The violation sheet follows uiState.showVehicleViolationSheet, and its
 * button hides it locally before calling performClickAction. On first composition the nav
 * controller goes to the view model, and on the PLATE tab the categories are fetched when the list
 * is empty.
 */
package com.cysaria.vldl.common.identityverification.numberplate

import android.app.DatePickerDialog
import android.widget.DatePicker
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ExposedDropdownMenuDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextField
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
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.cysaria.common.bottomsheet.CommonBottomSheetScreen
import com.cysaria.common.bottomsheet.ModalSheet
import com.cysaria.common.bottomsheet.StringPlateCodeBottomSheet
import com.cysaria.common.bottomsheet.vldlsheets.VLDLModalSheet
import com.cysaria.common.components.RTAOneTextField
import com.cysaria.common.components.SelectListComponent
import com.cysaria.common.components.data.SelectPickerData
import com.cysaria.common.components.data.SelectPickerDataTextData
import com.cysaria.common.events.BottomSheetEventKeys
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.IdentityVerificationEventsKeys
import com.cysaria.common.events.ServicesEvents
import com.cysaria.common.events.VLDLEvents
import com.cysaria.common.manager.vldlmanagers.VehicleManager
import com.cysaria.common.ui.theme.Black
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_E71425
import com.cysaria.common.ui.theme.smallestSemiMedium
import com.cysaria.common.ui.theme.color_53565A
import com.cysaria.common.ui.theme.gray_color_100
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.utils.HideSoftKeyboardKeyboard
import com.cysaria.common.utils.vldl.LicenceServiceRole
import com.cysaria.vldl.common.identityverification.ContinueButton
import com.cysaria.vldl.common.identityverification.IdentityVerificationsState
import com.cysaria.vldl.common.identityverification.IdentityVerificationsViewModel
import com.cysaria.vldl.manager.DeliveryManager
import com.cysaria.vldl.utils.IdentityVerificationDateTab
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Hosts the form and both sheets. Sheet visibility and the chosen picker stay local, and all field
 * values come from the view model. The continue button forwards the current tab to
 * handleButtonClicked after the caller's callback has run.
 */
@Composable
fun NumberPlateScreen(
    viewModel: IdentityVerificationsViewModel,
    onProceedClicked: () -> Unit,
    identityVerificationType: IdentityVerificationDateTab?,
    events: (VLDLEvents) -> Unit,
    navController: NavController? = null,
) {
    // Every state change from the view model recomposes this body, so fields, borders and error
    // lines always mirror the latest uiState.
    val uiState by viewModel.uiState.collectAsState()
    // The saved flag survives configuration changes. ModalSheet writes it back through onDismiss
    // with whatever value it passes.
    var openSheetValue by rememberSaveable { mutableStateOf(false) }

    var violationVehicleSheetVisible by rememberSaveable { mutableStateOf(false) }
    // Reassigned from uiState on every recomposition, so whenever this body runs the view model's
    // flag decides whether the violation sheet is visible, whatever a local write set before.
    violationVehicleSheetVisible = uiState.showVehicleViolationSheet
    val shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)
    // Tells the shared sheet which list to render. It is only remembered, not saved, so after
    // recreation it starts as null and SetSheetContent renders nothing until a picker sets it
    // again.
    var currentBottomSheet by remember { mutableStateOf<CommonBottomSheetScreen?>(null) }
    var isInitialized by remember { mutableStateOf(false) }

    // Keyed on the flag, so setting it to true restarts the effect, but the guard then skips. The
    // nav controller is handed over once per composition lifetime, and only when one was supplied.
    LaunchedEffect(isInitialized) {
        if (!isInitialized) {
            navController?.let { viewModel.initNavController(it) }
            isInitialized = true
        }
    }

    // Reruns whenever the tab changes. Setup happens only on PLATE with a non-null, empty category
    // list: a null list gives false here and skips the fetch. The order matters because events and
    // a reset state are installed before categories are requested.
    LaunchedEffect(identityVerificationType) {
        if (identityVerificationType == IdentityVerificationDateTab.PLATE) {
            if (uiState.categoriesList?.isEmpty() == true) {
                viewModel.setMainScreenEvents(events)
                viewModel.initState(null)
                viewModel.getPlateCategories()
            }
        }
    }
    // Sets the content before the visibility flag, so the sheet never opens showing the previous
    // picker's list.
    val onOpenSheet: (CommonBottomSheetScreen) -> Unit = {
        currentBottomSheet = it
        openSheetValue = true
    }
    // Shared sheet for both picker lists. closeSheet from inside the content and outside dismissal
    // both clear openSheetValue.
    ModalSheet(
        isVisible = openSheetValue,
        onDismiss = { openSheetValue = it },
        shape = shape,
        elevation = 0.dp,
        backgroundColor = pure_white_color
    ) {
        SetSheetContent(
            screen = currentBottomSheet,
            closeSheet = { openSheetValue = false },
            viewModel = viewModel,
            state = uiState
        )
    }
    // The dismiss callback does nothing, so this sheet hides only through its button or when
    // uiState clears showVehicleViolationSheet.
    ModalSheet(
        isVisible = violationVehicleSheetVisible,
        onDismiss = {},
        isVldlVisible = true,
        shape = shape,
        elevation = 0.dp,
        backgroundColor = pure_white_color
    ) {
        Box(modifier = Modifier.padding(bottom = 25.dp)) {
            // Events are split by equality. A click event with the LinkTrafficFile name goes to
            // navigateToLinkTrafficFile, and every other event, including other clicks, goes to
            // handleChangeEvents.
            VLDLModalSheet(
                uiState.vldlBottomSheetType,
                violationData = VehicleManager.getInstance().violationBottomSheetData,
                role = LicenceServiceRole.Vehicle,
                serviceType = DeliveryManager.instance.licenseService,
                onButtonClicked = {
                    violationVehicleSheetVisible = false
                    viewModel.performClickAction()
                },
                commonEvent = { event ->
                    if (event == CommonEvent.ComponentClickedEvent(ServicesEvents.LinkTrafficFile.name))
                        viewModel.navigateToLinkTrafficFile()
                    else viewModel.handleChangeEvents(event)
                },
                linkTrafficFileEventKey = ServicesEvents.LinkTrafficFile.name,
                vehicleDetailsResponse = VehicleManager.getInstance().vehicleDetailsResponse,
                onBookAppointmentClicked = BookAppointmentAction(viewModel)
            )
        }
    }

    Column(
        Modifier
            .padding(start = 16.dp, end = 16.dp, top = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Fields stack top to bottom in this order. The code field collapses while there are no
        // category codes, so the number field moves up.
        PlateCategoryField(uiState, onOpenSheet, viewModel)
        PlateCodeField(uiState, onOpenSheet, viewModel)
        PlateNumberField(uiState, viewModel)
        DateOfBirthField(uiState, viewModel)
        Spacer(modifier = Modifier.height(24.dp))

        Box(
            Modifier
                .padding(vertical = 24.dp)
                .fillMaxWidth(), contentAlignment = Alignment.BottomCenter
        ) {
            // The caller's onProceedClicked runs first, then the view model receives the current
            // tab, which may be null.
            ContinueButton(uiState, onProceedClicked = {
                onProceedClicked.invoke()
                viewModel::handleButtonClicked.invoke(identityVerificationType)
            })
        }
    }
}


/**
 * Chooses the sheet body from the stored screen. Category and plate code each show a string list,
 * with null lists shown as empty. The pick is reported through handleChangeEvents under
 * SELECTED_VEHICLE_CATEGORY or SELECTED_VEHICLE_PLATE, and any other screen, or null, renders
 * nothing.
 */
@Composable
fun SetSheetContent(
    screen: CommonBottomSheetScreen?,
    closeSheet: () -> Unit,
    viewModel: IdentityVerificationsViewModel,
    state: IdentityVerificationsState,
) {
    HideSoftKeyboardKeyboard()
    val handleEvents: (CommonEvent) -> Unit = viewModel::handleChangeEvents
    when (screen) {
        is CommonBottomSheetScreen.VehicleCategory -> {
            StringPlateCodeBottomSheet(
                title = stringResource(id = com.cysaria.common.R.string.common_select_category),
                list = state.categoriesList ?: emptyList(),
                event = handleEvents,
                eventName = BottomSheetEventKeys.SELECTED_VEHICLE_CATEGORY.name,
                closeSheet = closeSheet,
            )

        }

        is CommonBottomSheetScreen.VehiclePlate -> {
            StringPlateCodeBottomSheet(
                title = stringResource(id = com.cysaria.common.R.string.common_select_code),
                list = state.categoryCodesList ?: emptyList(),
                event = handleEvents,
                eventName = BottomSheetEventKeys.SELECTED_VEHICLE_PLATE.name,
                closeSheet = closeSheet,
            )

        }
        else -> {}

    }
}

/**
 * Category label, picker and error line. The picker component is always enabled, and gating
 * happens inside openSheet through isFieldsEnabled, so taps on a disabled form are ignored rather
 * than greyed out.
 */
@Composable
private fun PlateCategoryField(
    state: IdentityVerificationsState,
    onOpenSheet: (CommonBottomSheetScreen) -> Unit,
    model: IdentityVerificationsViewModel,
) {
    val handleEvents: (CommonEvent) -> Unit = model::handleChangeEvents
    Column(Modifier, Arrangement.Top, Alignment.Start) {
        Text(
            text = stringResource(id = com.cysaria.common.R.string.common_category),
            style = RtaOneTheme.typography.headingTwoRegular.copy(
                color = color_53565A,
                fontSize = 12.sp,
            )
        )
        Column(
            modifier = Modifier
                .padding(top = 8.dp)
                .height(54.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A null category becomes an empty string, because SelectPickerDataTextData takes
            // non-null text.
            val viewModelText = state.plateCategory ?: ""
            SelectListComponent(
                text = stringResource(id = com.cysaria.common.R.string.tfn_select_platecategory),
                bottomSheetScreen = CommonBottomSheetScreen.VehicleCategory,
                openSheet = {
                    if (state.isFieldsEnabled) {
                        // Reports focus before the sheet opens, so the view model can react, for
                        // example by changing the border, while the list is showing.
                        handleEvents.invoke(
                            CommonEvent.ComponentFocusedEvent(
                                key = IdentityVerificationEventsKeys.PlateCategoryFocused.name, focused = true
                            )
                        )
                        onOpenSheet(CommonBottomSheetScreen.VehicleCategory)
                    }
                },
                data = SelectPickerData(
                    textData = SelectPickerDataTextData(
                        text = viewModelText,
                        textStyle = RtaOneTheme.typography.bodyRegular.copy(fontSize = 13.sp)
                    ),
                    borderColor = state.plateCategoryBorder,
                ),
                isEnabled = true
            )
        }

        // The error line reuses the picker's prompt string as its message.
        AnimatedVisibility(visible = state.showPlatCategoryError) {
            ErrorTexts(
                stringResource(com.cysaria.common.R.string.tfn_select_platecategory), modifier = Modifier.padding(
                    top = 2.dp,
                    start = 8.dp,
                    end = 8.dp
                )
            )
        }
    }
}

/**
 * Plate code picker. It is hidden whenever categoryCodesList is null or empty, so it appears only
 * after a category has produced codes.
 */
@Composable
private fun PlateCodeField(
    state: IdentityVerificationsState,
    onOpenSheet: (CommonBottomSheetScreen) -> Unit,
    model: IdentityVerificationsViewModel,
) {
    val handleEvents: (CommonEvent) -> Unit = model::handleChangeEvents
    AnimatedVisibility(
        visible = (state.categoryCodesList?.isNotEmpty() == true)
    ) {
        Column(Modifier.padding(top = 24.dp), Arrangement.Top, Alignment.Start) {
            // Two copies in a row: the second overrides the first, so the label ends at 11.sp, not
            // 12.sp.
            Text(
                text = stringResource(id = com.cysaria.common.R.string.common_code),
                style = RtaOneTheme.typography.headingTwoRegular.copy(
                    color = color_53565A,
                    fontSize = 12.sp,
                ).copy(fontSize = 11.sp, color = color_53565A)
            )
            Column(
                modifier = Modifier
                    .padding(top = 8.dp)
                    .height(54.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                val viewModelText = state.plateCode ?: ""
                // Unlike the category picker, this one sends no focus event before opening its
                // sheet.
                SelectListComponent(
                    text = stringResource(id = com.cysaria.common.R.string.common_select__plate_code),
                    bottomSheetScreen = CommonBottomSheetScreen.VehiclePlate,
                    openSheet = { if (state.isFieldsEnabled) onOpenSheet(CommonBottomSheetScreen.VehiclePlate) },
                    data = SelectPickerData(
                        textData = SelectPickerDataTextData(
                            text = viewModelText,
                            textStyle = RtaOneTheme.typography.bodyRegular.copy(fontSize = 13.sp)
                        ),
                        borderColor = state.plateCodeBorder,
                    ),
                    isEnabled = true
                )
            }
            AnimatedVisibility(visible = state.showPlatCodeError) {
                ErrorTexts(
                    stringResource(com.cysaria.common.R.string.common_select__plate_code), modifier = Modifier.padding(
                        top = 2.dp,
                        start = 8.dp,
                        end = 8.dp
                    )
                )
            }
        }
    }
}

/**
 * Free-text plate number. Typing is reported as PlateNumberChanged and focus as
 * PlateNumberFocused, both through handleChangeEvents. The field is disabled outright when
 * isFieldsEnabled is false.
 */
@Composable
private fun PlateNumberField(state: IdentityVerificationsState, model: IdentityVerificationsViewModel) {
    Column(Modifier.padding(top = 16.dp), Arrangement.Top, Alignment.Start) {
        Text(
            text = stringResource(id = com.cysaria.vldl.R.string.number),
            style = RtaOneTheme.typography.headingTwoRegular.copy(
                color = color_53565A,
                fontSize = 12.sp
            ).copy(fontSize = 11.sp, color = color_53565A)
        )
        // isError is fixed at false. Invalid input shows through plateNumberBorder and the error
        // line below, both driven by the view model.
        RTAOneTextField(
            modifier = Modifier.padding(top = 4.dp),
            placeholderText = stringResource(id = com.cysaria.vldl.R.string.enter_plate_number_placeholder),
            text = state.plateNumber,
            borderColor = state.plateNumberBorder,
            isError = false,
            handleEvent = { model.handleChangeEvents(it) },
            onFocusEvent = IdentityVerificationEventsKeys.PlateNumberFocused.name,
            valueChangeEvent = IdentityVerificationEventsKeys.PlateNumberChanged.name,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Next),
            enabled = state.isFieldsEnabled
        )
        AnimatedVisibility(visible = state.showPlateNumberError) {
            ErrorTexts(
                stringResource(com.cysaria.common.R.string.common_enter_valid_plate_no), modifier = Modifier.padding(
                    top = 2.dp,
                    start = 8.dp,
                    end = 8.dp
                )
            )
        }
    }
}

/**
 * Read-only date field that opens a system DatePickerDialog and reports the picked date as a
 * yyyy-MM-dd string under DateChanged. The displayed value is always state.identityDate, never the
 * dialog result directly.
 */
@Composable
private fun DateOfBirthField(
    state: IdentityVerificationsState,
    model: IdentityVerificationsViewModel,
) {

    val handleEvents: (CommonEvent) -> Unit = model::handleChangeEvents
    val mContext = LocalContext.current

    val mYear: Int
    val mMonth: Int
    val mDay: Int
    // Year, month and day are read once here, so the dialog opens on the current date on each
    // composition.
    val mCalendar = Calendar.getInstance()

    mYear = mCalendar.get(Calendar.YEAR)
    mMonth = mCalendar.get(Calendar.MONTH)
    mDay = mCalendar.get(Calendar.DAY_OF_MONTH)

    mCalendar.time = Date()

    val mDate = remember { mutableStateOf("") }

    // A new dialog is built on every recomposition. The release collector below captures the
    // instance from the composition that launched it.
    val mDatePickerDialog = DatePickerDialog(
        mContext,
        com.cysaria.common.R.style.MyDatePickerStyle,
        { _: DatePicker, mYear: Int, mMonth: Int, mDayOfMonth: Int ->
            val mCalendars = Calendar.getInstance()
            // Calendar months are zero-based. Picking 5 March 2001 arrives as (2001, 2, 5) and
            // formats to "2001-03-05".
            mCalendars.set(mYear, mMonth, mDayOfMonth)
            // Locale.ENGLISH keeps the digits and the pattern output the same whatever the device
            // language.
            mDate.value = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(mCalendars.time)
            // Checks the isFieldsEnabled value captured when this dialog was built. If the form
            // was disabled then, the pick only updates the local mDate.
            if (state.isFieldsEnabled)
                handleEvents.invoke(
                    CommonEvent.ComponentChangedEvent(
                        key = IdentityVerificationEventsKeys.DateChanged.name,
                        value = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(mCalendars.time)
                    )
                )
        }, mYear, mMonth, mDay
    )

    Column(Modifier.padding(top = 16.dp), Arrangement.Top, Alignment.Start) {
        val mDateOfBirth = state.identityDate
        Text(
            text = stringResource(id = com.cysaria.common.R.string.common_date_of_birth),
            style = RtaOneTheme.typography.headingTwoRegular.copy(
                color = color_53565A,
                fontSize = 12.sp
            ).copy(fontSize = 11.sp, color = color_53565A)
        )

        // A filled date always gets the fixed gray border. Only an empty field takes
        // identityDateBorder from the view model.
        val dateFieldModifier = Modifier
            .fillMaxWidth()
            .padding(top = 8.dp)
            .border(
                1.dp,
                if (mDateOfBirth.isNotEmpty())
                    color_53565A
                else
                    state.identityDateBorder,
                RoundedCornerShape(6.dp)
            )
            .onFocusChanged {
                // Sends the real focus flag, so both gaining and losing focus reach the view
                // model.
                if (state.isFieldsEnabled)
                    handleEvents.invoke(
                        CommonEvent.ComponentFocusedEvent(
                            key = IdentityVerificationEventsKeys.DateFocused.name, focused = it.isFocused
                        )
                    )
            }

        val interactionSource = remember {
            MutableInteractionSource()
        }

        // The collector exists only while fields are enabled. When isFieldsEnabled turns false
        // this LaunchedEffect leaves composition and is cancelled, so presses no longer open the
        // dialog.
        if (state.isFieldsEnabled)
            LaunchedEffect(interactionSource) {
                interactionSource.interactions.collect {
                    // show the date picker when the read-only field is pressed
                    if (it is PressInteraction.Release) {
                        // Reacting to Release rather than Press opens the dialog once per
                        // completed tap; a cancelled press produces no Release.
                        mDatePickerDialog.show()
                    }
                }
            }
        // onValueChange is empty and readOnly is set, so the text can change only when
        // identityDate changes in uiState.
        TextField(
            value = mDateOfBirth,
            onValueChange = {},
            modifier = dateFieldModifier,
            enabled = true,
            readOnly = true,
            trailingIcon = {
                Icon(
                    painter = painterResource(id = com.cysaria.common.R.drawable.ic_down_arrow),
                    contentDescription = "dropdown",
                    tint = Color.Unspecified,
                )
            },
            placeholder = {
                Text(
                    text = stringResource(id = com.cysaria.common.R.string.drop_down_button_text),
                    style = RtaOneTheme.typography.smallestSemiMedium,
                    color = Black,
                    modifier = Modifier.padding(vertical = 2.dp)
                )
            },
            singleLine = true,
            interactionSource = interactionSource,
            shape = RoundedCornerShape(10),
            colors = ExposedDropdownMenuDefaults.textFieldColors(
                disabledTextColor = Color.Transparent,
                backgroundColor = Color.Transparent,
                cursorColor = gray_color_100,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent
            )
        )

        // The flag is compared with true, so a null value keeps the error hidden.
        AnimatedVisibility(visible = state.showIdentityDateError == true) {
            ErrorTexts(
                stringResource(com.cysaria.common.R.string.invalid_data), modifier = Modifier.padding(
                    top = 2.dp,
                    start = 8.dp,
                    end = 8.dp
                )
            )
        }
    }
}

/** The error line under a plate field. */
@Composable
private fun ErrorTexts(text: String, modifier: Modifier = Modifier) {
    // Used by all four fields: the message is the resource string the caller passes, drawn in red
    // with the caption style.
    Text(
        text = text,
        modifier = modifier,
        color = color_E71425,
        style = RtaOneTheme.typography.caption1Regular
    )
}
