/*
 * Builds a Compose screen for adding a vehicle to a permit: a scrollable plate-details form, a
 * save button fixed below it, and a modal bottom sheet that shows either a picker list or a remote
 * error. Data flows one way. The view model's uiState is collected as viewState and passed down.
 * Picker clicks call openSheet with a PermitAddVehicleSheets value, which is stored in
 * currentBottomSheet before the sheet animates in. BottomSheetContent then renders that value and
 * sends list selections back to handleCommonEventListener. setController is handed the
 * NavController and arguments in a one-time effect. A non-empty remoteErrorMessage opens the error
 * sheet and is followed at once by resetBottomSheetState.
 */
package com.cysaria.parking.addVehicle.permit

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import com.cysaria.common.components.RTATopAppbarWithLeftIcon
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Card
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.ime
import androidx.navigation.NavController
import com.cysaria.common.bottomsheet.AlertErrorMessage
import com.cysaria.common.bottomsheet.CommonBottomSheetScreen
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.components.RTAOneTextField
import com.cysaria.common.components.SelectListComponent
import com.cysaria.common.components.LazyColumnItem
import com.cysaria.common.components.data.ButtonData
import com.cysaria.common.components.data.SelectPickerData
import com.cysaria.common.components.data.SelectPickerDataTextData
import com.cysaria.common.dao.PermitAddNewVehicleArguments
import com.cysaria.common.events.AlHareesEventsKeys
import com.cysaria.common.events.PermitAddNewVehicleKeys
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.ui.theme.color_53565A
import com.cysaria.common.ui.theme.color_CACBCB
import com.cysaria.common.ui.theme.color_D3D4D4
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.color_gray_fonc
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.parking.R
import kotlinx.coroutines.launch

/**
 * Hosts the modal sheet layout around the scaffold and owns all sheet state. ScreenContent only
 * receives openSheet, and BottomSheetContent only receives closeSheet, so the sheet can be opened
 * and closed only through the two lambdas defined here.
 */
@Composable
fun PermitAddVehicleScreen(
    viewModel: PermitAddVehicleViewModel,
    navController: NavController,
    arguments: PermitAddNewVehicleArguments
) {
    // remember keeps this flag only while the composable stays in composition. If the screen
    // leaves and re-enters composition, the flag starts false again and setController runs a
    // second time.
    var isInitialized by remember { mutableStateOf(false) }

    // Keyed on the flag, so the effect first runs with false, calls setController and sets the
    // flag to true. That change restarts the effect once, and the if check then skips the body.
    LaunchedEffect(isInitialized) {
        if (!isInitialized) {
            viewModel.setController(navController, arguments)
            isInitialized = true
        }
    }

    // Starts hidden; the sheet appears only when openSheet calls show().
    val bottomSheetState =
        rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden)
    val model = viewModel
    val viewState by model.uiState.collectAsState()
    val coroutineScope = rememberCoroutineScope()
    // While this is null the sheet body composes nothing, even if the sheet state is visible.
    var currentBottomSheet by remember {
        mutableStateOf<PermitAddVehicleSheets?>(null)
    }

    // hide() is a suspend function, so it has to be launched from a coroutine scope and cannot be
    // called directly from a click lambda.
    val closeSheet: () -> Unit = { coroutineScope.launch { bottomSheetState.hide() } }
    val openSheet: (PermitAddVehicleSheets) -> Unit = { sheet: PermitAddVehicleSheets
        ->
        coroutineScope.launch {
            // The sheet is assigned before show() so the new content is composed before the
            // animation starts, instead of the previous sheet's content flashing in.
            currentBottomSheet = sheet
            bottomSheetState.show()
        }
    }
    val scrollState = rememberScrollState()
    val density = LocalDensity.current
     // IME bottom inset in pixels, which is 0 while the keyboard is closed; reading it here
     // recomposes the screen whenever the keyboard opens, closes or resizes.
     val keyboardHeight = WindowInsets.ime.getBottom(density)

    // Keep the focused content visible while the keyboard is shown
    LaunchedEffect(keyboardHeight) {
        coroutineScope.launch {
            // The scroll target is the keyboard height itself. For example, an 800 px keyboard
            // scrolls the form to offset 800, and closing the keyboard (height 0) scrolls it back
            // to the top. The animation runs in coroutineScope rather than the effect's own scope,
            // so a change of key does not cancel an animation already in progress.
            scrollState.animateScrollTo(keyboardHeight)
        }
    }

    // Rounds only the top two corners, because the sheet rises from the bottom edge.
    val shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp, 0.dp, 0.dp)
    ModalBottomSheetLayout(
        sheetContent = {
          Box(modifier = Modifier.wrapContentSize(), contentAlignment = Alignment.TopStart) {
                // The Box is always composed, but its content depends on currentBottomSheet being
                // set by openSheet.
                currentBottomSheet?.let { sheet ->
                    BottomSheetContent(sheet, model, viewState, closeSheet)
                }
            }
        },
        sheetState = bottomSheetState,
        sheetShape = shape,
        content = {
            Scaffold(topBar =
                {
                    RTATopAppbarWithLeftIcon(stringResource(R.string.parking_add_new_veh), leftIcon = com.cysaria.common.R.drawable.ic_back, onNavigationUp = { navController.popBackStack() })
                },
                backgroundColor = color_F6F6F6,
                content = { paddingValues ->
                    Column(Modifier.padding(paddingValues).fillMaxSize()) {
                        // weight(1f) gives the scrolling column all the height the button does not
                        // use, so ApplyActions stays pinned at the bottom while only the form
                        // scrolls.
                        Column(Modifier.weight(1f).verticalScroll(scrollState)) { ScreenContent(model, viewState, openSheet) }
                        // The button's enabled state comes entirely from
                        // viewState.isButtonEnabled; this screen does no validation of its own.
                        ApplyActions({ model.saveVehicle() }, viewState.isButtonEnabled)
                    }
                }
            )
        })
    // This check runs during composition, not inside an effect. openSheet only launches a
    // coroutine, and resetBottomSheetState is called straight after it. Unless that call clears
    // remoteErrorMessage, every recomposition would launch the sheet again. The message has
    // already been copied into the ErrorSheet value, so clearing it does not blank the sheet.
    if (viewState.remoteErrorMessage.isNotEmpty()) {
        openSheet(PermitAddVehicleSheets.ErrorSheet(viewState.remoteErrorMessage))
        model.resetBottomSheetState()
    }
}

/**
 * Lays out the plate-details card. It has country, plate source, vehicle category and plate code
 * pickers, optional Oman or KSA sections, and the plate-number field. Each picker shows its
 * selected* value from state, and its click handler object is built from the same state and
 * openSheet.
 */
@Composable
 fun ScreenContent(
    model: PermitAddVehicleViewModel,
    state: PermitAddVehicleState,
    openSheet: (PermitAddVehicleSheets) -> Unit
) {
    // Numeric plate input for country id "1", Oman and KSA; free text otherwise
    val keyboardOptions =  when(state.lookUpResponse?.find { it.country == state.selectedCountry }?.countryId?:"") {
        "1" -> {
            // The country id is found by matching state.selectedCountry against the country of
            // each lookUpResponse entry and taking the first match. A null list or no match gives
            // "", which falls through to the else branch. For example, an entry with countryId "1"
            // selects the number keyboard here.
            KeyboardOptions(
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Done
            )
        }
        else -> {
            // Oman and KSA also get a number keyboard even when their country id is not "1".
            if(state.isOman||state.isKSA)
            {
                KeyboardOptions(
                    keyboardType = KeyboardType.Number,
                    imeAction = ImeAction.Done
                )
            }
            else{
                // Every other country gets a text keyboard so plate values with letters can be
                // entered.
                KeyboardOptions(
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Done
                )
            }

        }

    }


    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The padding is applied twice: 12 dp outside and then 4 dp inside. The card's content is
        // therefore inset 16 dp from each side, and the card has 6 dp added below it.
        Card(
            shape = RoundedCornerShape(
                topStart = 6.dp,
                topEnd = 6.dp,
                bottomStart = 6.dp,
                bottomEnd = 6.dp
            ),
            backgroundColor = Color.White,
            elevation = 0.dp,
            modifier = Modifier
                .padding(start = 12.dp, end = 12.dp, top = 8.dp)
                .fillMaxWidth()
                .padding(start = 4.dp, end = 4.dp, bottom = 6.dp)
        ) {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                // A grey header strip with rounded top corners, matching the card's own 6 dp
                // corner radius.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(3.dp)
                        .height(50.dp)
                        .background(
                            color_F6F6F6,
                            shape = RoundedCornerShape(
                                topStart = 6.dp,
                                topEnd = 6.dp,
                                0.dp,
                                0.dp
                            )
                        ),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    Text(
                        text = stringResource(R.string.parking_plate_details),
                        color = RtaOneTheme.colors.pureBlackColor,
                        textAlign = TextAlign.Center,
                        modifier = Modifier.padding(start = 13.dp),
                        style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 14.sp)
                    )
                }
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = stringResource(id = com.cysaria.common.R.string.common_country),
                        color = color_53565A,
                        fontSize = 14.sp,
                        modifier = Modifier.padding(top = 0.dp),
                        style = RtaOneTheme.typography.bodyRegular
                    )

                    // All four pickers pass CommonBottomSheetScreen.VehicleCategory. What each one
                    // does on click is set by the handler object passed as openSheet, which
                    // receives the current state and the screen's openSheet lambda.
                    SelectListComponent(
                        text = stringResource(id = com.cysaria.common.R.string.common_select),
                        isEnabled = true,
                        bottomSheetScreen = CommonBottomSheetScreen.VehicleCategory,
                        openSheet = CountryPickerClick(
                            viewState = state,
                            openSheet = openSheet
                        ),
                        data = SelectPickerData(
                            textData = SelectPickerDataTextData(
                                text = state.selectedCountry,
                                textStyle = RtaOneTheme.typography.bodyRegular.copy(fontSize = 13.sp)
                            )
                        )
                    )

                    // The appended "*" is added in code, outside the string resource, and marks
                    // the plate source as required.
                    Text(
                        text = stringResource(id = com.cysaria.common.R.string.plate_source_label) + "*",
                        color = color_53565A,
                        fontSize = 14.sp,
                        modifier = Modifier.padding(top = 16.dp),
                        style = RtaOneTheme.typography.bodyRegular
                    )

                    // Shows state.selectedSource; its click handler is SourcePickerClick, built
                    // from the same state and openSheet.
                    SelectListComponent(
                        text = stringResource(id = com.cysaria.common.R.string.common_select),
                        isEnabled = true,
                        bottomSheetScreen = CommonBottomSheetScreen.VehicleCategory,
                        openSheet = SourcePickerClick(
                            viewState = state,
                            openSheet = openSheet
                        ),
                        data = SelectPickerData(
                            textData = SelectPickerDataTextData(
                                text = state.selectedSource,
                                textStyle = RtaOneTheme.typography.bodyRegular.copy(fontSize = 13.sp)
                            )
                        )
                    )

                    Text(
                        text = stringResource(id = com.cysaria.common.R.string.common_vehicle_category_dropDown_label),
                        color = color_53565A,
                        fontSize = 14.sp,
                        modifier = Modifier.padding(top = 16.dp),
                        style = RtaOneTheme.typography.bodyRegular
                    )

                    // Shows state.selectedVehicleCategory; its click handler is
                    // VehicleCategoryPickerClick.
                    SelectListComponent(
                        text = stringResource(id = com.cysaria.common.R.string.common_select),
                        isEnabled = true,
                        bottomSheetScreen = CommonBottomSheetScreen.VehicleCategory,
                        openSheet = VehicleCategoryPickerClick(
                            viewState = state,
                            openSheet = openSheet
                        ),
                        data = SelectPickerData(
                            textData = SelectPickerDataTextData(
                                text = state.selectedVehicleCategory,
                                textStyle = RtaOneTheme.typography.bodyRegular.copy(fontSize = 13.sp)
                            )
                        )
                    )

                    Text(
                        text = stringResource(id = com.cysaria.common.R.string.common_select_plate_code_dropDown_label),
                        color = color_53565A,
                        fontSize = 14.sp,
                        modifier = Modifier.padding(top = 16.dp),
                        style = RtaOneTheme.typography.bodyRegular
                    )

                    // Shows state.selectedPlateCode; its click handler is PlateCodePickerClick.
                    SelectListComponent(
                        text = stringResource(id = com.cysaria.common.R.string.common_select),
                        isEnabled = true,
                        bottomSheetScreen = CommonBottomSheetScreen.VehicleCategory,
                        openSheet = PlateCodePickerClick(
                            viewState = state,
                            openSheet = openSheet
                        ),
                        data = SelectPickerData(
                            textData = SelectPickerDataTextData(
                                text = state.selectedPlateCode,
                                textStyle = RtaOneTheme.typography.bodyRegular.copy(fontSize = 13.sp)
                            )
                        )
                    )

                    Text(
                        text = stringResource(id = R.string.parking_plate_num) + "*",
                        color = color_53565A,
                        fontSize = 14.sp,
                        modifier = Modifier.padding(top = 16.dp),
                        style = RtaOneTheme.typography.headingTwoRegular
                    )
                    // Composed only while state.isOman is true, and animated in and out as the
                    // flag changes. The content is obtained by calling Content() on the
                    // OmanNumberSection instance through with(...).
                    AnimatedVisibility(visible = state.isOman) {
                        with(OmanNumberSection(state, openSheet)) { Content() }
                    }
                    AnimatedVisibility(visible = state.isKSA) {
                        // Here this is the AnimatedVisibilityScope of the surrounding block,
                        // passed explicitly to the pickers object's invoke.
                        PermitAddVehiclePlateNumberPickers(state, openSheet).invoke(this)
                    }

                    // The border or text color switches to color_171C8F once plateNumberValue is
                    // non-null and non-empty, and otherwise stays color_D3D4D4. Each edit goes to
                    // PermitAddVehicleCommonEventHandler together with the OnChangePlateNumber key
                    // name, so the view model updates plateNumberValue and the field shows the new
                    // value on the next recomposition.
                    RTAOneTextField(
                        modifier = Modifier.padding(top = 8.dp, start = 0.dp),
                        label = stringResource(id = com.cysaria.common.R.string.common_enter_plate_dropDown_label),
                        value = state.plateNumberValue,
                        color = if (!state.plateNumberValue.isNullOrEmpty()) color_171C8F else color_D3D4D4,
                        onValueChange = PermitAddVehicleCommonEventHandler(model),
                        focusEvent = AlHareesEventsKeys.WitnessPhoneNumberFocused.name,
                        stateKey = PermitAddNewVehicleKeys.OnChangePlateNumber.name,
                        keyboardOptions = keyboardOptions
                    )
                }
            }
        }
    }

}

/**
 * The default onClickMySelf is a no-op. The screen always passes saveVehicle, and isEnable decides
 * whether the tap can reach it.
 */
@Composable
 fun ApplyActions(
    onClickMySelf: () -> Unit = { },
    isEnable:Boolean
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(pure_white_color)
            .padding(top = 16.dp, bottom = 10.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        // The button's appearance and action come entirely from the ButtonData that
        // toConfirmButton builds.
        RtaOneTextButton(
            toConfirmButton(
                onClickMySelf,
                stringResource(id = R.string.add_vehicle_save_vh_plate_btn),
                isEnable
            )
        )
    }
}

@Composable
private fun toConfirmButton(
    onClick: () -> Unit,
    text: String = "Title",
    enabled: Boolean,
): ButtonData {
    return ButtonData(
        text,
        14,
        viewSize = "custom", customWidth = 0, customHeight = -1,
        backgroundColor = RtaOneTheme.colors.pureBlueColor,
        disabledBackgroundColor = color_CACBCB,
        disabledContentColor = color_gray_fonc,
        startPadding = 16,
        roundedCorner = 12,
        topPadding = 12,
        bottomPadding = 12,
        textStyle = RtaOneTheme.typography.bodyRegular.copy(
            platformStyle = PlatformTextStyle(includeFontPadding = false)
        ),
        action = onClick,
        enabled = enabled
    )
}

/**
 * Chooses the sheet body from the sealed sheet value. The height limits for picker lists come from
 * the screen height. For example, screenHeightDp 731 gives a maximum of 511.7, truncated to 511
 * dp, and a minimum of 328.95, truncated to 328 dp.
 */
@Composable
private fun BottomSheetContent(
    sheets: PermitAddVehicleSheets,
    model: PermitAddVehicleViewModel,
    state: PermitAddVehicleState,
    closeSheet: () -> Unit
) {
    val configuration = LocalConfiguration.current
    val screenHeight = configuration.screenHeightDp
    val fv = screenHeight * 0.70f
    val minHeight = screenHeight * 0.45f
    val maxHeight = fv.toInt().dp
    val minH = minHeight.toInt().dp

    when (sheets) {
        is PermitAddVehicleSheets.ErrorSheet -> {
            // A null message falls back to the common try-again string. Messages opened from this
            // screen are always non-empty, because the caller checks isNotEmpty first.
            AlertErrorMessage(
                isError = true,
                titleAlert = stringResource(R.string.add_vehicle_title),
                messageAlert = sheets.message ?: stringResource(com.cysaria.common.R.string.common_try_again_message),

                )
        }

        is PermitAddVehicleSheets.ItemPickerSheet -> {
            // heightIn makes short lists use at least 45% of the screen and makes long lists
            // scroll within 70% of it, instead of covering the whole screen.
            Box(
                modifier = Modifier
                    .heightIn(min = minH, max = maxHeight),
                contentAlignment = Alignment.TopStart
            ) {
                // Each selection is sent to handleCommonEventListener tagged with the sheet's
                // eventKey, so one listener can tell which picker produced the value. closeSheet
                // is passed so the list can dismiss the sheet after a pick.
                LazyColumnItem(
                    list = sheets.listOfValue,
                    closeSheet = closeSheet,
                    event = model::handleCommonEventListener,
                    onEventKey = sheets.eventKey
                )
            }
        }

        else -> {}
    }
}
