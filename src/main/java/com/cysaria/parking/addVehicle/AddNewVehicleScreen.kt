/*
 * Renders the add-vehicle form in Jetpack Compose and sends form input to AddNewVehicleViewModel
 * as CommonEvent values keyed by AddNewVehicleKeys names. AddNewVehicleScreen collects the view
 * model's uiState and keeps saveable flags for five modal sheets. ScreenContent receives callbacks
 * that only raise those flags, and the sheets report a picked description back through
 * handleCommonEventStates. ScreenContent draws a plate-details card whose plate inputs depend on
 * the selected category and plate type, then a nick-name card and the save button, with a spinner
 * on top while loading. Two view-model flags, the info-sheet request and the remote-error flag,
 * are turned into sheet openings during composition and then reset through the view model.
 */
package com.cysaria.parking.addVehicle

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import com.cysaria.common.bottomsheet.AlertErrorMessage
import com.cysaria.common.bottomsheet.ModalSheet
import com.cysaria.common.components.ConsulatePlateType
import com.cysaria.common.components.RTAOneTextField
import com.cysaria.common.components.LazyColumnItem
import com.cysaria.common.components.RTATopAppbarWithLeftIcon
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.components.VehicleCategories
import com.cysaria.common.components.VehiclePlateTypes
import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.components.data.ButtonData
import com.cysaria.common.components.data.Margin
import com.cysaria.common.components.data.Padding
import com.cysaria.common.components.data.SelectPickerData
import com.cysaria.common.components.data.SelectPickerDataTextData
import com.cysaria.common.components.data.edittextdata.CustomEditTextInputData
import com.cysaria.common.components.data.edittextdata.EditTextData
import com.cysaria.common.components.data.edittextdata.ErrorProperties
import com.cysaria.common.components.data.edittextdata.LabelProperties
import com.cysaria.common.events.AddNewVehicleKeys
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_1162DD
import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.ui.theme.color_53565A
import com.cysaria.common.ui.theme.color_75787B
import com.cysaria.common.ui.theme.color_D3D4D4
import com.cysaria.common.ui.theme.color_E71425
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.utils.HideSoftKeyboardKeyboard
import com.cysaria.common.utils.color_A7A9A9
import com.cysaria.parking.R

/**
 * Screen entry point. Sheet visibility is held here in rememberSaveable, so an open sheet survives
 * configuration changes. Every field value and every picker list shown comes from uiState.
 */
@Composable
fun AddNewVehicleScreen(viewModel: AddNewVehicleViewModel,
                        navController: NavController) {

    val uiState by viewModel.uiState.collectAsState()
    // Raised by the vehicle-type spinner's openBottomSheet callback. It controls the sheet that
    // lists categoriesList descriptions.
    var showNumberPlateBottomSheet by rememberSaveable { mutableStateOf(false) }
    // Raised by the plate inputs through their showCountryPickerBottomSheet callback. It controls
    // the sheet that lists emiratesList descriptions.
    var showCountryPickerBottomSheet by rememberSaveable { mutableStateOf(false) }
    // Raised only by ShowCountryPickerBottomSheet while uiState.openInfoSheet is true. It controls
    // the static info sheet.
    var showInfoBottomSheet by rememberSaveable { mutableStateOf(false) }
    // Raised by the plate inputs through showPlateCodeBottomSheet. It controls the sheet that
    // lists plateCodeList descriptions.
    var showPlateCodeBottomSheet by rememberSaveable { mutableStateOf(false) }
    // Raised only by OpenErrorSheet when uiState.isRemoteErrorSheetVisible is true.
    var isErrorSheetVisible by rememberSaveable { mutableStateOf(false) }
    // Shared by all five sheets: 20dp rounded top corners and square bottom corners.
    val shape = RoundedCornerShape(20.dp, 20.dp, 0.dp, 0.dp)
    val manager = LocalFocusManager.current

    // Keyed on Unit, so the controller is handed to the view model once, when the screen enters
    // composition, and not on each recomposition. A different NavController passed in later would
    // not be sent again.
    LaunchedEffect(Unit){
        viewModel.setController(navController)
    }
    // The back arrow calls setReloadVehicleTag first and pops the back stack only afterwards, so
    // the view model is told before this destination leaves the stack.
    Scaffold(
        topBar = {
            RTATopAppbarWithLeftIcon(stringResource(R.string.parking_add_new_veh),
                leftIcon = com.cysaria.common.R.drawable.ic_back,
                onNavigationUp = { viewModel.setReloadVehicleTag(); navController.popBackStack() }
            )
        },
        backgroundColor = color_F6F6F6,
    ) {
        // handleCommonEventStates is passed as a method reference, so field changes and the save
        // click reach the view model directly. The three sheet callbacks only set local flags and
        // send nothing to the view model.
        ScreenContent(uiState, viewModel::handleCommonEventStates, openBottomSheet = {showNumberPlateBottomSheet = true }, showCountryPickerBottomSheet = {
            showCountryPickerBottomSheet = true
        }, showPlateCodeBottomSheet = {
            showPlateCodeBottomSheet = true
        })
    }

    // onDismiss stores whatever visibility ModalSheet reports. The list is built from category
    // descriptions, not ids, and uses the SelectVehicleType key. The second argument is a lambda
    // that lowers this sheet's flag.
    ModalSheet(isVisible = showNumberPlateBottomSheet, onDismiss ={showNumberPlateBottomSheet = it } , shape = shape, elevation = 0.dp, bgColor = pure_white_color){
        HideSoftKeyboardKeyboard()
        LazyColumnItem(list = uiState.categoriesList.map {
            it.description
        }, { showNumberPlateBottomSheet = false}, event = viewModel::handleCommonEventStates, AddNewVehicleKeys.SelectVehicleType.name)
    }
    // Uses the local CountryPickerBottomSheet instead of LazyColumnItem. A tap sends the tapped
    // emiratesList description under CountryChanged and then closes this sheet.
    ModalSheet(isVisible = showCountryPickerBottomSheet, onDismiss ={showCountryPickerBottomSheet = it } , shape = shape, elevation = 0.dp, bgColor = pure_white_color){
        HideSoftKeyboardKeyboard()
        CountryPickerBottomSheet(list = uiState.emiratesList.map {
            it.description
        }, { showCountryPickerBottomSheet = false}, event = viewModel::handleCommonEventStates, AddNewVehicleKeys.CountryChanged.name)
    }

    // Has no event wiring. It shows fixed text and an image and closes only through onDismiss.
    ModalSheet(isVisible = showInfoBottomSheet, onDismiss ={showInfoBottomSheet = it } , shape = shape, elevation = 0.dp, bgColor = pure_white_color){
        ShowInfoBottomSheet()
    }
    // Same pattern as the vehicle-type sheet. Plate-code descriptions are sent under the
    // PlateCodeChanged key.
    ModalSheet(isVisible = showPlateCodeBottomSheet, onDismiss ={showPlateCodeBottomSheet = it } , shape = shape, elevation = 0.dp, bgColor = pure_white_color){
        HideSoftKeyboardKeyboard()
        LazyColumnItem(list = uiState.plateCodeList.map {
            it.description
        }, { showPlateCodeBottomSheet = false}, event = viewModel::handleCommonEventStates, AddNewVehicleKeys.PlateCodeChanged.name)
    }

    // Runs in the composition body rather than in an effect. While uiState.openInfoSheet is true,
    // each recomposition raises the info-sheet flag and calls resetBottomSheetState. A null
    // openInfoSheet counts as false.
    ShowCountryPickerBottomSheet({
        showInfoBottomSheet = true
    }, uiState.openInfoSheet?:false, viewModel)

    // Unlike the other sheets, this one passes no elevation, so ModalSheet's default applies. The
    // alert's title is always the common something-wrong string, and its message is
    // uiState.remoteErrorMessage.
    ModalSheet(isVisible = isErrorSheetVisible, onDismiss ={isErrorSheetVisible = it } , shape = shape, bgColor = pure_white_color){
        HideSoftKeyboardKeyboard()
        AlertErrorMessage(isError =  uiState.isError, titleAlert =  stringResource(id = com.cysaria.common.R.string.common_something_wrong), messageAlert =  uiState.remoteErrorMessage)
    }

    // Turns the remote-error flag from state into the local sheet flag, then calls
    // resetRemoteErrorState. The sheet can stay open after the reset because its visibility is now
    // held in isErrorSheetVisible.
    OpenErrorSheet({ isErrorSheetVisible = true }, uiState.isRemoteErrorSheetVisible) { viewModel.resetRemoteErrorState() }

}

/**
 * isVisible is nullable, and only an explicit true has any effect; null and false do nothing.
 * openSheet always runs before reset, and both run during composition. So the local flag is set in
 * the same pass that asks the view model to clear its own flag.
 */
@Composable
private fun OpenErrorSheet(openSheet: () -> Unit = {},isVisible: Boolean?,reset:()->Unit= {}) {
    if(isVisible == true){
        openSheet()
        reset()
    }
}

/**
 * Calls openSheet, which raises the info-sheet flag at its only call site, then
 * viewModel.resetBottomSheetState, and does nothing when isVisible is false. Unlike
 * OpenErrorSheet, it takes the whole view model instead of a reset lambda.
 */
@Composable
fun ShowCountryPickerBottomSheet(openSheet: () -> Unit = {},isVisible: Boolean = false,viewModel: AddNewVehicleViewModel) {
    if(isVisible){
        openSheet()
        viewModel.resetBottomSheetState()
    }
}

/**
 * Stateless body: it reads only state and reports only through events and the three sheet
 * callbacks, so it can be driven by any AddNewVehicleState. The outer Box lets the loading spinner
 * be drawn over the scrolling column.
 */
@Composable
private fun ScreenContent(state: AddNewVehicleState ,
                          events: (CommonEvent) -> Unit = {},
                          openBottomSheet: () -> Unit = {},
                          showCountryPickerBottomSheet: () -> Unit = {},
                          showPlateCodeBottomSheet: () -> Unit = {}) {
    Box(modifier = Modifier
        .fillMaxSize(),
        contentAlignment = Alignment.TopStart) {
        // verticalScroll lets both cards and the save button scroll when they are taller than the
        // available height.
        Column(modifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxSize()
            .verticalScroll(rememberScrollState())) {
            Card(
                elevation = 0.dp,
                backgroundColor = pure_white_color,
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(top = 16.dp)
            ) {
                Column(verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Spacer(modifier = Modifier.height(2.dp))
                    // Gray header strip with only its top corners rounded. The same strip is built
                    // again for the other-details card.
                    Box(
                        modifier = Modifier
                            .padding(start = 4.dp, top = 4.dp, end = 4.dp)
                            .height(50.dp)
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(topStart = 6.dp, topEnd = 6.dp))
                            .background(color_F6F6F6),
                        contentAlignment = Alignment.CenterStart
                    ) {
                        Text(
                            text = stringResource(id = R.string.parking_plate_details),
                            style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 14.sp),
                            modifier = Modifier.padding(start = 12.dp)
                        )
                    }
                    Text(
                        text = stringResource(R.string.parking_select_veh_type),
                        modifier = Modifier.padding(start = 16.dp, top = 16.dp),
                        color = color_53565A,
                        style = RtaOneTheme.typography.bodyRegular.copy(
                            fontSize = 12.sp,
                        )
                    )

                    // Shows state.vehicleType, or the vehicle-type hint when that text is empty.
                    // Tapping anywhere on the row raises the vehicle-type sheet flag.
                    SelectVehicleSpinner(stringResource(id = R.string.parking_veh_type), SelectPickerData(16, 16, 8, containerHeight = 54.dp, textData = SelectPickerDataTextData(state.vehicleType, textStyle = RtaOneTheme.typography.bodyRegular.copy(
                        fontSize = 13.sp,
                        platformStyle = PlatformTextStyle(includeFontPadding = false)
                    ))),
                        openBottomSheet = openBottomSheet)

                    Text(
                        text = stringResource(R.string.parking_enter_veh_plate),
                        modifier = Modifier.padding(start = 16.dp, top = 16.dp),
                        color = color_53565A,
                        style = RtaOneTheme.typography.bodyRegular.copy(
                            fontSize = 12.sp,
                        )
                    )
                    Spacer(Modifier.height(8.dp))
                    // selectedCategoryId is compared with the ids of four VehicleCategories
                    // entries. An id that matches none of them shows no plate input at all.
                    when(state.selectedCategoryId){
                        VehicleCategories.Private.id->{
                            // Private vehicles choose a layout by plate type. Dubai and Saudia
                            // pass isSwitchedViews = true, and the nine types listed next pass
                            // false. Bahrain gets its own number-only layout, and any other plate
                            // type shows nothing.
                            when(state.vehiclePlateType){
                                VehiclePlateTypes.Dubai,VehiclePlateTypes.Saudia->{
                                    // Within this group, the plate number takes letters (text
                                    // keyboard) only for Saudia.
                                    PlateType(isSwitchedViews = true,
                                        resId = state.vehiclePlateType.imageResourceId, showCountryPickerBottomSheet, plateNumber = state.plateNumber, plateCode = state.plateCode, events, showPlateCodeBottomSheet = showPlateCodeBottomSheet, isAlphaNumericKeyboard = state.vehiclePlateType==VehiclePlateTypes.Saudia)
                                }

                                VehiclePlateTypes.AbuDhabi,
                                VehiclePlateTypes.Sharjah,
                                VehiclePlateTypes.Ajman,
                                VehiclePlateTypes.UmAlQuwain,
                                VehiclePlateTypes.Kuwait,
                                VehiclePlateTypes.UaeRak,
                                VehiclePlateTypes.Fujairah,
                                VehiclePlateTypes.Qatar,VehiclePlateTypes.Oman->{
                                    // Within this group, the plate number takes letters (text
                                    // keyboard) only for Oman.
                                    PlateType(isSwitchedViews = false, resId = state.vehiclePlateType.imageResourceId, showCountryPickerBottomSheet,  plateNumber = state.plateNumber, plateCode = state.plateCode, events, showPlateCodeBottomSheet = showPlateCodeBottomSheet, isAlphaNumericKeyboard = state.vehiclePlateType==VehiclePlateTypes.Oman)
                                }
                                VehiclePlateTypes.Bahrain->{
                                    // Bahrain takes the plate number with a decimal keyboard
                                    // (false as the last argument); it has no separate code input.
                                    BahrainPlateType(resId = state.vehiclePlateType.imageResourceId, showCountryPickerBottomSheet,plateNumber = state.plateNumber, events, false)
                                }

                                else ->{}
                            }

                        }
                        VehicleCategories.MotorCycle.id->{
                            // Motorcycles use their own layout whatever the plate type; the plate
                            // number takes letters (text keyboard) only when the plate type is Saudia.
                            MotorCyclePlateType(resId = state.vehiclePlateType.imageResourceId, showCountryPickerBottomSheet = showCountryPickerBottomSheet,  plateNumber = state.plateNumber, plateCode = state.plateCode, event = events, showPlateCodeBottomSheet = showPlateCodeBottomSheet, isAlphaNumericKeyboard = state.vehiclePlateType==VehiclePlateTypes.Saudia)
                        }
                        // Classic and Consulate share the ConsulatePlateType input, but each has
                        // its own text field in state and its own change key. Switching between
                        // the two categories therefore shows each one's own text.
                        VehicleCategories.Classic.id->{
                            ConsulatePlateType(plateNumber = state.classicPlateTxt) {
                                events(CommonEvent.ComponentChangedEvent(AddNewVehicleKeys.ClassicPlateTxtChanged.name, it))
                            }
                        }
                        VehicleCategories.Consulate.id->{
                            ConsulatePlateType(plateNumber = state.consulatePlateTxt) {
                                events(CommonEvent.ComponentChangedEvent(AddNewVehicleKeys.ConsulatePlateTxtChanged.name, it))
                            }
                        }
                    }
                    Spacer(Modifier.height(30.dp))
                }
            }

            // Second card, built like the first, holding only the nick-name field.
            Card(
                elevation = 0.dp,
                backgroundColor = pure_white_color,
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(top = 20.dp)
            ) {
                Column(verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Spacer(modifier = Modifier.height(2.dp))
                    Box(
                        modifier = Modifier
                            .padding(start = 4.dp, top = 4.dp, end = 4.dp)
                            .height(50.dp)
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(topStart = 6.dp, topEnd = 6.dp))
                            .background(color_F6F6F6),
                        contentAlignment = Alignment.CenterStart
                    ) {
                        Text(
                            text = stringResource(id = R.string.parking_other_details),
                            style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 14.sp),
                            modifier = Modifier.padding(start = 12.dp)
                        )
                    }
                    Text(
                        text = stringResource(R.string.parking_enter_nick_name),
                        modifier = Modifier.padding(start = 16.dp, top = 16.dp),
                        color = color_53565A,
                        style = RtaOneTheme.typography.bodyRegular.copy(
                            fontSize = 12.sp,
                        )
                    )

                    // state.nickNameBorderColor is the border used while the name is empty or
                    // valid. toNickName swaps in red otherwise.
                    toNickName(
                        style = RtaOneTheme.typography.bodyRegular.copy(
                            fontSize = 13.sp
                        ),
                        state.nickName,
                        state.nickNameBorderColor,
                        events,
                    )
                    Spacer(Modifier.height(30.dp))
                }
            }
            // The nick-name check only colours the field. Whether save can be tapped comes from
            // state.isEnableButton alone.
            RtaOneTextButton(toSaveVehiclePlateButton(events, state.isEnableButton))
        }
        // Declared after the column, so the spinner is drawn on top of the form, centred in the
        // Box, while state.isLoading is true.
        androidx.compose.animation.AnimatedVisibility(visible = state.isLoading,
            modifier = Modifier.align(Alignment.Center)) {
            CircularProgressIndicator(color = color_171C8F)
        }
    }
}

/**
 * Builds the nick name field (the tree's RTAOneTextField: hint, border, error text and info icon).
 * It marks an error when the name is non-empty and its length falls outside 3..10 or it has
 * characters other than letters, digits and spaces; an empty name is never an error, e.g. "ab" is
 * an error, "" and "abc" are not.
 */
@Composable
private fun toNickName(style: TextStyle,
                       s: String = "",
                       color: Color = color_D3D4D4,
                       events: (CommonEvent) -> Unit = {}) = RTAOneTextField(
    modifier = Modifier
        .fillMaxWidth()
        .padding(start = 16.dp, top = 8.dp, end = 16.dp),
    hint = stringResource(id = R.string.parking_nick_name),
    value = s,
    // Red border for a non-empty name that is out of length or has characters other than letters, digits and spaces
    borderColor = if (s.isEmpty() || (s.length in 3..10 && s.all { it.isLetterOrDigit() || it.isWhitespace() })) {
        // Empty or valid name: keep the caller's colour. It defaults to color_D3D4D4, but
        // ScreenContent passes state.nickNameBorderColor.
        color
    } else {
        color_E71425
    },
    isError = s.isNotEmpty() && !(s.length in 3..10 && s.all { it.isLetterOrDigit() || it.isWhitespace() }),
    errorMessage = stringResource(R.string.parking_enter_nick_name_valid),
    onValueChange = events,
    changeEvent = AddNewVehicleKeys.NickNameChanged.name,
    focusEvent = AddNewVehicleKeys.NickNameFocused.name,
    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password, imeAction = ImeAction.Done),
    infoIcon = R.drawable.nick_name_info_icon,
    infoEvent = AddNewVehicleKeys.InfoIconClicked.name,
    textColor = style.color.takeIf { it != Color.Unspecified },
)

/**
 * Builds the ButtonData that RtaOneTextButton renders. The click sends only the SaveVehiclePlate
 * key with no payload, so the event carries no form values.
 */
@Composable
private fun toSaveVehiclePlateButton(events: (CommonEvent) -> Unit = {},isEnable: Boolean): ButtonData {
    return ButtonData(
        buttonText = stringResource(R.string.parking_save_veh_plate),
        btnFontSize = 13,
        roundedCorner = 6,
        backgroundColor = RtaOneTheme.colors.pureBlueColor,
        startPaddingModifier = 16,
        endPaddingModifier = 16,
        enabled = isEnable,
        customWidth = -1,
        customHeight = -1,
        viewSize = "custom",
        topPadding = 0,
        bottomPadding = 0,
        topPaddingModifier = 30,
        textStyle = RtaOneTheme.typography.bodyRegular,
        action = {
            events(CommonEvent.ComponentClickedEvent(AddNewVehicleKeys.SaveVehiclePlate.name))
        }
    )
}

@Composable
private fun SelectVehicleSpinner(text: String, selectPickerData: SelectPickerData = SelectPickerData(),
                                 openBottomSheet: () -> Unit = {}) {
    // The whole row is the tap target and shows no ripple. It starts from rowContainerModifier, so
    // the layout set in SelectPickerData applies before the click is added.
    Row(
        modifier =  selectPickerData.rowContainerModifier
            .noRippleClickable(onClick = openBottomSheet),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {

        // Gray for the hint and black once a value is set. The same isEmpty test chooses the text
        // below, so colour and text always change together.
        val color =   if (selectPickerData.textData.text.isEmpty()) {
            color_75787B
        } else {
            RtaOneTheme.colors.pureBlackColor
        }
        Column(
            modifier = Modifier
                .weight(1f)
                .align(Alignment.CenterVertically)
                .padding(top = 4.dp)
        ) {
            Text(
                text =  if (selectPickerData.textData.text.isEmpty()) {
                    text
                } else {
                    selectPickerData.textData.text
                },
                modifier = selectPickerData.textData.textModifier,
                color = color,
                style = RtaOneTheme.typography.bodyRegular.copy(
                    fontSize = 13.sp,
                    platformStyle = PlatformTextStyle(includeFontPadding = false)
                ),
                maxLines = 1
            )
        }
        // The trailing icon and its end padding come from selectPickerData. When
        // trailingIconVisible is false, the text column takes the whole row through its weight.
        if (selectPickerData.trailingIconVisible) {
            Icon(
                painter = painterResource(selectPickerData.trailingIcon),
                contentDescription = null,
                modifier = Modifier
                    .padding(end = selectPickerData.trailingIconPaddingEnd.dp)
                    .align(Alignment.CenterVertically)
            )
        }
    }
}

/**
 * Generic single-choice string list: entries are shown as given, and the tapped string itself is
 * sent as the event value under onEventKey.
 */
@Composable
fun CountryPickerBottomSheet(list: List<String>, closeSheet: () -> Unit,event: (CommonEvent)->Unit,onEventKey: String) {
    val manager = LocalFocusManager.current
    // Called in the composable body, so focus is cleared on every composition of the sheet, not
    // only when it first opens.
    manager.clearFocus()
    Column (
        modifier = Modifier
            .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row (
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // Short 32dp by 3dp bar centred at the top as a drag handle, matching the one in
            // ShowInfoBottomSheet.
            Divider(modifier = Modifier
                .height(3.dp)
                .width(32.dp),
                color = RtaOneTheme.colors.grayColor70)
        }
        Spacer(modifier = Modifier.height(24.dp))

        LazyColumn(modifier = Modifier.fillMaxWidth())
        {
            // Rows are keyed by their position in the list. Only the row at list.size - 1 gets
            // isLastItem, so it alone draws no divider. An empty list shows no rows, only the
            // handle and spacing.
            itemsIndexed(list, key = { index, _ -> index }){ index, item ->
                TextItemLanguage(item = item, closeSheet, event,onEventKey, index==list.size-1)
            }
        }
        Spacer(modifier = Modifier.padding(top = 40.dp))
    }
}

/**
 * One selectable text row, followed by a divider unless it is the last row.
 */
@Composable
fun TextItemLanguage(item: String, closeSheet: () -> Unit, event: (CommonEvent) -> Unit, onEventKey: String,
                     isLastItem: Boolean = false
) {
    Column(
        modifier = Modifier
            .wrapContentSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .noRippleClickable {
                    // The choice is reported before closeSheet lowers the sheet flag, so the event
                    // is sent even though the sheet then leaves composition.
                    event(CommonEvent.ComponentChangedEvent(onEventKey, item))
                    closeSheet()
                },
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = item,
                modifier = Modifier
                    .padding(horizontal = 0.dp, vertical = 12.dp),
                color = RtaOneTheme.colors.grayColor100,
                style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 15.sp)
            )
        }
        // Drawn only between rows, as a 1dp line in pureWhiteColor.
        if (isLastItem.not()) {
            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp),
                color = RtaOneTheme.colors.pureWhiteColor
            )
        }
    }
}


/**
 * Static content with no parameters and no events: a drag handle, an icon, a title and a
 * description, all centred horizontally.
 */
@Composable
fun ShowInfoBottomSheet() {
    Column (modifier = Modifier
        .padding(top = 8.dp)
        .wrapContentHeight(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally){
        Row (modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.Top) {
            Divider(modifier = Modifier
                .height(3.dp)
                .width(32.dp),
                color = RtaOneTheme.colors.grayColor70)
        }
        Column(modifier = Modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
            Image(
                painter = painterResource(id = R.drawable.info_sheet_icon),
                contentDescription = "",
                alignment = Alignment.Center,
                modifier = Modifier.padding(top = 8.dp)
            )
            Text(
                text = stringResource(R.string.parking_add_veh_info_title),
                modifier = Modifier.padding(top = 8.dp),
                color = color_1162DD,
                textAlign = TextAlign.Center,
                style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 14.sp)
            )
            Text(
                text = stringResource(R.string.parking_add_veh_info_desc),
                modifier = Modifier.padding(start = 16.dp, top = 4.dp, end = 16.dp),
                color = Color.Black,
                textAlign = TextAlign.Center,
                style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp, lineHeight = 20.sp
                )
            )
        }
        // Fixed 80dp spacer below the description, which sets the space under the text at the
        // bottom of the sheet.
        Spacer(modifier = Modifier.height(80.dp))
    }
}
