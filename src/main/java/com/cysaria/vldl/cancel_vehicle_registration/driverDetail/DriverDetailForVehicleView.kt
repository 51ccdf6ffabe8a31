/*
 * Draws the driver-details step of the cancel-vehicle-registration flow and turns the user's
 * choices into a new screen extra. The public entry point collects the view model's UI state and
 * passes each snapshot to a private overload. That overload hosts three bottom sheets (remote
 * error, country code, emirate), whose visibility lives in saveable local flags, and a scaffold
 * holding ScreenContent. ScreenContent offers two driver types, and the chosen one decides what
 * comes next: read-only licence data from state, or editable licence, emirate and phone inputs.
 * Every edit or pick goes to the view model, and the new state returns through uiState on the next
 * recomposition; Continue asks the view model to proceed and copies its callback result into the
 * extra given to onClickNextButton.
 */
package com.cysaria.vldl.cancel_vehicle_registration.driverDetail

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel

import com.cysaria.common.R
import com.cysaria.common.bottomsheet.AlertErrorMessage
import com.cysaria.common.bottomsheet.CommonBottomSheetScreen
import com.cysaria.common.bottomsheet.CountryBottomSheet
import com.cysaria.common.bottomsheet.ModalSheet
import com.cysaria.common.bottomsheet.custom.GenericListBottomSheet
import com.cysaria.common.components.PrimaryButton
import com.cysaria.common.components.PrimaryOutlineButton
import com.cysaria.common.components.RTAOneTextField
import com.cysaria.common.components.RTATopAppbarWithLeftIcon
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.components.SelectListComponent
import com.cysaria.common.components.customloader.AppLoaderLayout
import com.cysaria.common.components.data.SelectPickerData
import com.cysaria.common.components.data.SelectPickerDataTextData
import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.MadinaTiEvents
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_53565A
import com.cysaria.common.ui.theme.color_BACKGROUND_GRAY
import com.cysaria.common.ui.theme.color_CBCCCD
import com.cysaria.common.ui.theme.color_D3D4D4
import com.cysaria.common.ui.theme.color_gray
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.common.ui.theme.pure_blue_color
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.utils.HideSoftKeyboardKeyboard
import com.cysaria.navigation.cancel_vehicle_registration.CancelVehicleRegistrationScreenExtra
import com.cysaria.vldl.cancel_vehicle_registration.common.DriverTypeModel
import com.cysaria.vldl.electric_scooter_license.guest_mode_views.TextFieldWithTitle

/**
 * Entry point for the screen. The view model comes from Hilt by default, so a caller normally
 * supplies only the two navigation callbacks and the incoming extra, which is later copied with
 * the user's answers.
 */
@Composable
fun DriverDetailForVehicleView(
    viewModel: DriverDetailForVehicleVM = hiltViewModel(),
    onClickBackButton: () -> Unit,
    onClickNextButton: (CancelVehicleRegistrationScreenExtra) -> Unit,
    extra: CancelVehicleRegistrationScreenExtra,
) {
    // collectAsState subscribes to uiState, so each new state value recomposes this function and
    // everything below it with the fresh snapshot.
    val state = viewModel.uiState.collectAsState()
    // Reading state.value here hands the private overload a plain state object; the children never
    // touch the flow and only call view model setters.
    DriverDetailForVehicleView(onClickBackButton, onClickNextButton, extra, viewModel, state.value)
    // Emitted after the screen content, so the loader is composed on top of it while state.loader
    // is true.
    AppLoaderLayout(isLoading = state.value.loader)
}

/**
 * Owns the UI-only sheet flags and wires how each sheet opens and closes. None of these flags live
 * in the view model; the view model only signals remote errors and receives picks.
 */
@Composable
private fun DriverDetailForVehicleView(
    onClickBackButton: () -> Unit,
    onClickNextButton: (CancelVehicleRegistrationScreenExtra) -> Unit,
    extra: CancelVehicleRegistrationScreenExtra,
    vm: DriverDetailForVehicleVM,
    state: DriverDetailForVehicleState,
) {
    // rememberSaveable keeps these three flags across configuration changes such as rotation, so a
    // sheet that was open stays open after the activity is recreated.
    var isErrorSheetVisible by rememberSaveable { mutableStateOf(false) }
    var isCountryCodeSheetVisible by rememberSaveable { mutableStateOf(false) }
    var isEmiratesSheetVisible by rememberSaveable { mutableStateOf(false) }
    // One top-rounded shape is shared by all three sheets so they look alike.
    val shape =
        RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)
    // The error sheet is opened only through OpenErrorSheet below. It is closed through onDismiss,
    // which stores whatever visibility value the sheet reports back.
    ModalSheet(
        isVisible = isErrorSheetVisible,
        onDismiss = {
            isErrorSheetVisible = it
        },
        color = pure_white_color,
        bottomRoundedCornerShape = shape,
    ) {
        HideSoftKeyboardKeyboard()
        // A null isRemoteErrorSheetVisible is passed on as true, so the message content is built
        // as visible whenever the flag is unset; state.errorMsg supplies the detail under the
        // common title.
        AlertErrorMessage(
            state.isRemoteErrorSheetVisible ?: true,
            stringResource(id = R.string.common_something_wrong),
            state.errorMsg
        )
    }
    // Runs on every recomposition. It sets isErrorSheetVisible only when the view model reports a
    // remote error, then asks the view model to clear that report.
    OpenErrorSheet(
        { isErrorSheetVisible = true },
        state.isRemoteErrorSheetVisible,
        { vm.resetRemoteErrorState() }
    )
    ModalSheet(
        isVisible = isCountryCodeSheetVisible,
        onDismiss = {
            isCountryCodeSheetVisible = it
        },
        bottomRoundedCornerShape = shape,
        elevation = 0.dp,
        color = pure_white_color
    ) {
        HideSoftKeyboardKeyboard()
        // The pick callback and the search callback both go to the same view model handler, which
        // receives the events and updates state.searchCountryCode; the sheet's own close callback
        // only clears the local flag.
        CountryBottomSheet(
            isCodeVisible = true,
            state = state.searchCountryCode,
            type = "report",
            event = vm::handleCommonEventListener,
            searchEvent = vm::handleCommonEventListener,
            onDismiss = { isCountryCodeSheetVisible = false },
        )
    }

    ModalSheet(
        isVisible = isEmiratesSheetVisible,
        onDismiss = {
            isEmiratesSheetVisible = it
        },
        bottomRoundedCornerShape = shape,
        elevation = 0.dp,
        color = pure_white_color
    ) {
        HideSoftKeyboardKeyboard()
        // Rows come from state.plateSourceList, and each row's label is the item's toString, given
        // by the last lambda. A pick goes to setEmirates, and dismissal clears the local flag so
        // the sheet can be opened again.
        GenericListBottomSheet(
            title = stringResource(id = R.string.common_select_emirate),
            listItems = state.plateSourceList,
            onSelectedItem = {
                vm.setEmirates(it)
            },
            onSheetDismissed = {
                isEmiratesSheetVisible = false
            },
            { it.toString() }
        )
    }
    // The top bar's back icon calls the same onClickBackButton as the Back button at the bottom of
    // the content.
    Scaffold(
        topBar = {
            RTATopAppbarWithLeftIcon(
                title = stringResource(R.string.spr_export_outside_uae),
                leftIcon = R.drawable.ic_back,
                backgroundColor = color_BACKGROUND_GRAY,
                onNavigationUp = onClickBackButton
            )
        },
        backgroundColor = color_BACKGROUND_GRAY
    ) {
        // The last two lambdas only set local flags. Child views can open the country-code and
        // emirate sheets through them without knowing how the sheets are hosted.
        ScreenContent(
            vm,
            state,
            onClickNextButton,
            extra,
            onClickBackButton,
            { isCountryCodeSheetVisible = true },
            { isEmiratesSheetVisible = true }
        )
    }

}

/**
 * Lays out the scrolling form and the fixed button row. It reads selection and input values from
 * state and sends every change to the view model.
 */
@Composable
private fun ScreenContent(
    vm: DriverDetailForVehicleVM,
    state: DriverDetailForVehicleState,
    onClickNextButton: (CancelVehicleRegistrationScreenExtra) -> Unit,
    extra: CancelVehicleRegistrationScreenExtra,
    onClickBackButton: () -> Unit,
    onOpenCountryCodeSheet : () -> Unit = { },
    onOpenEmiratesSheet : () -> Unit = {}
) {
    // The two options are rebuilt on each recomposition. Their ids are the same strings tested
    // further down to choose the detail view, so renaming an id in one place and not the other
    // leaves that option with no detail view.
    val list = arrayListOf<DriverTypeModel>()
    list.add(
        DriverTypeModel(
            "MY_SELF",
            stringResource(id = R.string.spr_drive_my_self)
        )
    )
    list.add(
        DriverTypeModel(
            "ANOTHER_PERSON",
            stringResource(id = R.string.spr_drive_someone_else)
        )
    )
    Column(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Weight 0.87 here and 0.13 on the button row split the column's height. The list scrolls
        // inside roughly 87 percent of the height, and the buttons stay in the remaining 13
        // percent at the bottom.
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .weight(0.87f),
        )
        {
            item {
                MainViewDesign()
            }
            // isSelected compares the state's selected model to this item with ==. onSelected
            // ignores the title the row passes in and stores the whole model, so later checks can
            // use its id.
            items(list) { item ->
                RadioSelectionButton(
                    title = item.value,
                    isSelected = state.selectedDriverType == item,
                    onSelected = { vm.setSelectedDriver(item) }
                )
                // indexOf matches only the first option, so with two options a single divider is
                // drawn between the two radio rows.
                if (list.indexOf(item) == 0) {
                    Divider(
                        color = color_BACKGROUND_GRAY,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 20.dp)
                            .height(2.dp)
                    )
                }

            }

            item {
                Column(
                    modifier = Modifier
                        .wrapContentHeight(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // With no selection, or with an id that matches neither string, this column
                    // stays empty and only the radio rows are shown.
                    if (state.selectedDriverType?.id == "MY_SELF") {
                        DriveMySelfView(vm, state,onOpenCountryCodeSheet)
                    } else if (state.selectedDriverType?.id == "ANOTHER_PERSON") {
                        DriveSomeOneElseView(vm, state,onOpenEmiratesSheet, onOpenCountryCodeSheet)
                    }
                }
            }
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp)
                .wrapContentHeight()
                .weight(0.13f)
                .align(Alignment.CenterHorizontally),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Bottom
        ) {
            // Both boxes take weight 1, so Back and Continue split the row's width evenly, with
            // 8dp of padding before Continue.
            Box(
                modifier = Modifier
                    .weight(1f),
                contentAlignment = Alignment.TopStart
            ) {
                // Back takes the same exit as the top bar's icon and does not ask the view model
                // to save anything.
                RtaOneTextButton(
                    PrimaryOutlineButton(
                        {
                            onClickBackButton()
                        },
                        true,
                        stringResource(id = R.string.common_back)
                    )
                )
            }
            Box(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 8.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // Continue is enabled only while state.isValidate is true. The click hands the
                // selected id to onClickContinue, and navigation happens only if the view model
                // calls back, with the value that becomes selectedDriverLicenseData.
                RtaOneTextButton(
                    PrimaryButton(
                        {
                               vm.onClickContinue(state.selectedDriverType?.id) {
                                   // mobileNo joins code and number with a hyphen; for example,
                                   // phoneCode 971 and phoneNumber 501234567 give 971-501234567. A
                                   // missing driver type is sent as an empty string.
                                   onClickNextButton(
                                       extra.copy(
                                           selectedEmirate = state.selectedEmirate,
                                           selectedDriverType = state.selectedDriverType?.id.orEmpty(),
                                           mobileNo = "${state.phoneCode}-${state.phoneNumber}",
                                           selectedDriverLicenseData = it,
                                       )
                                   )
                               }
                        },
                        enabled = state.isValidate,
                        text = stringResource(id = R.string.common_continue)
                    )
                )
            }
        }

    }
}

/**
 * Static header at the top of the list: a bold title and the who-will-drive question, with no
 * state or callbacks. The first string comes from the common resources and the second from this
 * module's resources.
 */
@Composable
private fun MainViewDesign() {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp),
        verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(id = R.string.spr_provide_driver_details),
            style = RtaOneTheme.typography.bodyBold,
            color = pure_black_color,
            modifier = Modifier.padding(top = 10.dp),
            fontSize = 16.sp
        )

        Text(
            text = stringResource(id = com.cysaria.vldl.R.string.spr_who_will_drive_the_vehicle),
            style = RtaOneTheme.typography.bodyBold,
            color = pure_black_color,
            modifier = Modifier.padding(top = 20.dp),
            fontSize = 14.sp
        )
    }
}

/**
 * One option row whose whole width, including its padding, is the tap target; the ripple is
 * suppressed by noRippleClickable.
 */
@Composable
fun RadioSelectionButton(
    title: String,
    isSelected: Boolean,
    onSelected: (String) -> Unit = {}
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp, top = 12.dp)
            .wrapContentHeight()
            .noRippleClickable { onSelected(title) },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // onClick is null, so the radio itself takes no taps and the row's noRippleClickable
        // handles every selection. Tapping a row that is already selected calls onSelected again.
        RadioButton(
            selected = isSelected,
            modifier = Modifier.size(18.dp),
            colors = RadioButtonDefaults.colors(
                selectedColor = pure_blue_color,
                unselectedColor = color_gray
            ),
            onClick = null,
            )

        Text(
            text = title,
            modifier = Modifier.padding(start = 10.dp, top = 3.dp),
            style = RtaOneTheme.typography.bodyRegular,
            color = pure_black_color,
            fontSize = 14.sp
        )
    }
}

/**
 * Shows the licence data held in state.driverLicenseResponse as five disabled fields. Each value
 * is put in the placeholder while the text stays empty, so it appears in placeholder styling and
 * cannot be edited.
 */
@Composable
fun DriveMySelfView(viewModel: DriverDetailForVehicleVM, viewState: DriverDetailForVehicleState, onOpenCountryCodeSheet : () -> Unit) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TextFieldWithTitleUnSelectable(
            title = stringResource(id = com.cysaria.vldl.R.string.spr_driving_license_number),
            onValueChange = {},
            placeHolderTitle = viewState.driverLicenseResponse?.licenseNo.toString(),
            text = "",
            borderStokeColor = color_D3D4D4,
            keyboardOption =  KeyboardOptions(keyboardType = KeyboardType.Ascii, imeAction = ImeAction.Done)
        )
        // The down arrow is drawn through isShowIcon beside a field that is still created
        // disabled, like the other fields here.
        TextFieldWithTitleUnSelectable(
            title = stringResource(id = com.cysaria.vldl.R.string.spr_driving_license_issued_from),
            onValueChange = {},
            placeHolderTitle = viewState.driverLicenseResponse?.source.toString(),
            text = "",
            isShowIcon = true,
            rightIconId = R.drawable.ic_arrows_down_grey,
            borderStokeColor = color_D3D4D4,
            keyboardOption =  KeyboardOptions(keyboardType = KeyboardType.Ascii, imeAction = ImeAction.Done)

        )
        TextFieldWithTitleUnSelectable(
            title = stringResource(id = com.cysaria.vldl.R.string.spr_driving_name_in_english),
            onValueChange = {},
            placeHolderTitle = viewState.driverLicenseResponse?.ownerEnglishName.toString(),
            text = "",
            borderStokeColor = color_D3D4D4,
            keyboardOption =  KeyboardOptions(keyboardType = KeyboardType.Ascii, imeAction = ImeAction.Done)
        )
        TextFieldWithTitleUnSelectable(
            title = stringResource(id = com.cysaria.vldl.R.string.spr_driving_name_in_arabic),
            onValueChange = {},
            placeHolderTitle = viewState.driverLicenseResponse?.ownerArabicName.toString(),
            text = "",
            borderStokeColor = color_D3D4D4,
            keyboardOption =  KeyboardOptions(keyboardType = KeyboardType.Ascii, imeAction = ImeAction.Done)
        )
        TextFieldWithTitleUnSelectable(
            title = stringResource(id = com.cysaria.vldl.R.string.spr_driver_nationality),
            onValueChange = {},
            placeHolderTitle = viewState.driverLicenseResponse?.driverNationality?.getName().toString(),
            text = "",
            isShowIcon = true,
            rightIconId = R.drawable.ic_arrows_down_grey,
            borderStokeColor = color_D3D4D4,
            keyboardOption =  KeyboardOptions(keyboardType = KeyboardType.Ascii, imeAction = ImeAction.Done)

        )
    }
}

/**
 * Title label above an RTAOneTextField that is always created with enable false, so callers show
 * data through placeHolderTitle. keyboardOption defaults from keyboardType: passing only
 * keyboardType still sets the keyboard, and passing keyboardOption makes keyboardType have no
 * effect.
 */
@Composable
fun TextFieldWithTitleUnSelectable(
    text: String = "",
    onValueChange: (String) -> Unit = {},
    title: String = "",
    placeHolderTitle: String = "",
    isShowIcon: Boolean = false,
    rightIconId: Int = R.drawable.info_icon,
    rightIconClickEvent: (CommonEvent) -> Unit = {},
    keyboardType: KeyboardType = KeyboardType.Number,
    borderStokeColor : Color,
    keyboardOption: KeyboardOptions =  KeyboardOptions(keyboardType = keyboardType, imeAction = ImeAction.Done)
) {
    Text(
        modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 16.dp),
        text = title,
        style = RtaOneTheme.typography.bodyRegular.copy(
            fontSize = 14.sp,
            color = color_CBCCCD,
            platformStyle = PlatformTextStyle(false)
        )
    )
    // rightIconClickEvent is wired in as the field's focusChange handler, while the field's own
    // rightIconClickEvent and eventName are given empty strings.
    RTAOneTextField(
        modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 4.dp),
        placeHolder = placeHolderTitle,
        fieldValue = text,
        eventName = "",
        borderStokeColor = borderStokeColor,
        enable = false,
        focusChange = rightIconClickEvent,
        isShowRightIcon = isShowIcon,
        keyboardOptions = keyboardOption,
        rightIconId = rightIconId,
        rightIconClickEvent = "",
        isNumbersOnly = false,
        onTextChange = onValueChange
    )

}

/**
 * Editable inputs for a driver other than the user: licence number, emirate, and phone code plus
 * number. Each value is written to the view model and read back from viewState, so the view model
 * decides what stays on screen.
 */
@Composable
fun DriveSomeOneElseView(
    viewModel: DriverDetailForVehicleVM,
    viewState: DriverDetailForVehicleState,
    onOpenEmiratesSheet :() -> Unit,
    onOpenCountryCodeSheet : () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Each keystroke goes to setDriverLicenseNumber. The field shows
        // viewState.driverLicenseNumber, so the text only changes once the view model updates that
        // value.
        TextFieldWithTitle(
            text = viewState.driverLicenseNumber,
            onValueChange = {
                            viewModel.setDriverLicenseNumber(it)
            },
            title = stringResource(id = com.cysaria.vldl.R.string.spr_driving_license_number),
            placeHolderTitle = stringResource(id = com.cysaria.vldl.R.string.spr_enter_license_number),
            isShowIcon = false,
            keyboardType = KeyboardType.Number,
            borderStokeColor = color_D3D4D4,
            keyboardOption =  KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done),
        )

        Column(
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp)
        ) {
            Text(
                modifier = Modifier
                    .padding(
                        top = 12.dp,
                        bottom = 7.dp,
                    ),
                text = stringResource(id = com.cysaria.vldl.R.string.spr_emirate),
                style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp),
                color = color_53565A
            )
            // Shows viewState.emirate as the chosen text. A tap only calls onOpenEmiratesSheet,
            // which opens the parent's emirate sheet, and a pick made there comes back through
            // setEmirates.
            SelectListComponent(
                text = stringResource(
                    id = com.cysaria.vldl.R.string.spr_select_emirate
                ),
                true,
                bottomSheetScreen = CommonBottomSheetScreen.Emirate,
                openSheet = {
                    onOpenEmiratesSheet()
                },
                data = SelectPickerData(
                    textData = SelectPickerDataTextData(
                        viewState.emirate,
                        RtaOneTheme.typography.bodyRegular.copy(fontSize = 13.sp)
                    )
                )
            )
        }
        Row(modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 5.dp)
            , horizontalArrangement = Arrangement.Start
            , verticalAlignment = Alignment.Top) {
            Column(
                modifier = Modifier
            ) {
                Text(
                    text = stringResource(id = R.string.common_code),
                    style = RtaOneTheme.typography.headingTwoRegular,
                    modifier = Modifier.padding(top = 16.dp),
                    color = color_53565A,
                    fontSize = 11.sp
                )
                // The 48dp code card takes taps on its inner row, which opens the parent's
                // country-code sheet. The code shown comes from viewState.phoneCode and is cut to
                // one line with an ellipsis.
                Card(
                    modifier = Modifier
                        .padding(top = 4.dp)
                        .height(48.dp)
                    ,
                    shape = RoundedCornerShape(6.dp),
                    border = BorderStroke(
                        1.dp,
                        color_D3D4D4
                    ),
                    elevation = 0.dp
                ) {
                    Row(
                        Modifier
                            .padding(
                                horizontal = 12.dp,
                                vertical = 10.dp
                            )
                            .noRippleClickable {
                                onOpenCountryCodeSheet()
                            },
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(
                            text = viewState.phoneCode,
                            style = RtaOneTheme.typography.bodyRegular.copy(
                                color = pure_black_color,
                                fontSize = 13.sp
                            ),
                            textAlign = TextAlign.Center,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                       Icon(
                            modifier = Modifier.padding(
                                start = 10.dp,
                            ),
                            painter = painterResource(id = R.drawable.ic_arrow_drop_down),
                            contentDescription = null
                        )
                    }
                }
            }
            Column(modifier = Modifier) {
                Text(
                    text = stringResource(id = R.string.common_mobile_number_input_label),
                    style = RtaOneTheme.typography.headingTwoRegular,
                    modifier = Modifier.padding(top = 16.dp),
                    color = color_53565A,
                    fontSize = 11.sp
                )
                // This field is created with enable set to true, so the phone number is shown
                // from state, and setPhoneNumber runs when the field reports a change.
                RTAOneTextField(
                    modifier = Modifier.padding(start = 8.dp, top = 4.dp),
                    placeHolder = stringResource(id = R.string.common_mobile_number_input_placeholder),
                    fieldValue = viewState.phoneNumber,
                    borderStokeColor = color_D3D4D4,
                    enable = true,
                    eventName = MadinaTiEvents.PhoneNumberFocused.name,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done),
                    focusChange = {},
                    isNumbersOnly = true,
                    onTextChange = {vale ->
                        viewModel.setPhoneNumber(vale)
                    }
                )
            }
        }
    }
}

/**
 * Called during composition. It acts only when isVisible is exactly true, so null and false both
 * do nothing.
 */
@Composable
private fun OpenErrorSheet(openSheet: () -> Unit = {}, isVisible: Boolean?, reset: () -> Unit = {}) {
    if (isVisible == true) {
        // openSheet sets the parent's saveable flag. reset then asks the view model to clear its
        // remote error report, so later recompositions stop calling openSheet once that report is
        // no longer true.
        openSheet()
        reset()
    }
}
