/*
 * Builds the Compose screen where an applicant picks one of two location input types, types the
 * matching number and submits it, with a map section and modal bottom sheets layered over the
 * form. ApplicantLocationDetailsScreen connects the view model's uiState, a shared
 * location-permission state and a single ModalBottomSheetLayout. ScreenContent lays out the
 * scrolling form above pinned Back and Submit buttons, and LocationSheetContent draws whichever
 * sheet is current. User input leaves as CommonEvent values sent to handleCommonEventListener, and
 * the resulting state comes back through uiState to drive field colours, placeholders and button
 * enablement.
 */
package com.cysaria.parking.seasonalParking.locationDetails

import android.Manifest
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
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
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import com.cysaria.common.R as CommonR
import com.cysaria.common.bottomsheet.AlertErrorMessage
import com.cysaria.common.bottomsheet.CommonBottomSheetScreen
import com.cysaria.common.bottomsheet.StringListBottomSheet
import com.cysaria.common.components.RTAOneTextField
import com.cysaria.common.components.RtaOneStepsProgressBar
import com.cysaria.common.components.SelectListComponent
import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.components.data.SelectPickerData
import com.cysaria.common.components.data.SelectPickerDataTextData
import com.cysaria.common.dao.PermitLocationDetailsArguments
import com.cysaria.common.events.ApplicantLocationDetailKeys
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.ui.theme.color_53565A
import com.cysaria.common.ui.theme.color_88B0EE
import com.cysaria.common.ui.theme.color_CACBCB
import com.cysaria.common.ui.theme.color_D3D4D4
import com.cysaria.common.ui.theme.color_E71425
import com.cysaria.common.ui.theme.color_E7EFFC
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.color_gray_fonc
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.common.ui.theme.pure_blue_color
import com.cysaria.common.utils.TextWithStyle
import com.cysaria.common.utils.textMultiStyle
import com.cysaria.parking.R
import com.cysaria.common.bottomsheet.PermissionNotGrantedBottomSheet
import com.cysaria.common.bottomsheet.navigateToAppSettingScreen
import kotlinx.coroutines.launch

/**
 * Entry composable for the screen. It owns the sheet state and the current sheet choice, and
 * passes openSheet and closeSheet lambdas down so nested composables can show sheets without
 * holding the sheet state themselves.
 */
@ExperimentalPermissionsApi
@Composable
fun ApplicantLocationDetailsScreen(
    viewModel: ApplicantLocationDetailsViewModel,
    navController: NavController,
    arguments: PermitLocationDetailsArguments
) {
    // Held with remember, so the flag lives only as long as this composable stays in the
    // composition.
    var isInitialized by remember { mutableStateOf(false) }

    // Keyed on the flag, so the block runs on first composition and once more after the flag flips
    // to true; that second run finds the flag already set and does nothing, so setController is
    // called only once per flag lifetime.
    LaunchedEffect(isInitialized) {
        if (!isInitialized) {
            viewModel.setController(controller = navController, arguments = arguments)
            isInitialized = true
        }
    }

    // One permission state for both fine and coarse location, shared by the map section and the
    // permission sheet so a request started from either place updates the same state.
    val locationPermissionState = rememberMultiplePermissionsState(
        permissions = listOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
        )
    )

    // The sheet starts hidden; it is shown only through openSheet.
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden
    )

    // Collecting the flow as state makes every new ApplicantLocationDetailState emission recompose
    // this screen and everything that receives viewState.
    val viewState by viewModel.uiState.collectAsState()
    val coroutineScope = rememberCoroutineScope()
    // Null means no sheet has been chosen yet, so the sheet body is empty.
    var currentBottomSheet by remember { mutableStateOf<ApplicantLocationDetailSheets?>(null) }

    // hide() suspends until the hide animation finishes, so performNextBottomSheetState runs only
    // after the sheet is off screen.
    val closeSheet: () -> Unit = { coroutineScope.launch { sheetState.hide(); viewModel.performNextBottomSheetState() } }
    // Both steps run in one coroutine, so the sheet content is switched before show() starts
    // animating.
    val openSheet: (ApplicantLocationDetailSheets) -> Unit = { it: ApplicantLocationDetailSheets ->
        coroutineScope.launch {
            // This is a reference comparison, so a freshly built ErrorSheet always replaces the
            // stored one, even if its message equals the previous one.
            if(currentBottomSheet !== it) currentBottomSheet = it
            if(currentBottomSheet !== null) sheetState.show()
        }
    }

    // The form is the layout's content and the sheet slides over it, so only one sheet can be
    // visible at a time.
    ModalBottomSheetLayout(
        sheetContent = {
            Box(modifier = Modifier.wrapContentSize()) {
                // While no sheet is chosen nothing is drawn, leaving only the empty wrapping Box.
                currentBottomSheet?.let {
                    LocationSheetContent(
                        currentScreen = it,
                        closeSheet = { closeSheet() },
                        viewState = viewState, viewModel = viewModel,
                        locationPermissionState = locationPermissionState
                    )
                }
            }
        },
        sheetState = sheetState,
        sheetShape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp, bottomEnd = 0.dp, bottomStart = 0.dp)
    ) {
        // The top bar slot holds an empty Box, so the bar draws nothing over the grey background.
        Scaffold(
            topBar = {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                ) {
                }
            },
            backgroundColor = com.cysaria.common.ui.theme.color_F6F6F6
        ) {
            // Events are forwarded to the view model. Changes to the plot number field are routed
            // through onValueChange = events, so they reach the view model through this lambda.
            ScreenContent(
                state = viewState,
                events = { viewModel.handleCommonEventListener(it) },
                openSheet = openSheet,
                locationPermissionState = locationPermissionState,
                closeSheet = closeSheet,
                model = viewModel
            )
        }
    }

    // This check runs during composition rather than inside an effect. resetBottomSheetState is
    // called right after openSheet, and as long as remoteErrorMessage is non-empty and isError
    // stays true, every recomposition calls openSheet again.
    if (viewState.remoteErrorMessage.isNotEmpty() && viewState.isError) {
        openSheet(ApplicantLocationDetailSheets.ErrorSheet(viewState.remoteErrorMessage))
        viewModel.resetBottomSheetState()
    }
}

/**
 * Stacks the progress bar over a white, top-rounded container. The container is split into a
 * scrolling form area and a bottom strip for the buttons. The state and lambda parameters have
 * defaults, but the permission state and view model must always be passed.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
internal fun ScreenContent(
    state: ApplicantLocationDetailState = ApplicantLocationDetailState(),
    events: (CommonEvent) -> Unit = {},
    openSheet: (ApplicantLocationDetailSheets) -> Unit = {},
    locationPermissionState: MultiplePermissionsState,
    closeSheet: () -> Unit = {},
    model: ApplicantLocationDetailsViewModel
) {
    Column(
        modifier = Modifier.fillMaxSize()
    ) {
        // Progress Bar - Show at top
        RtaOneStepsProgressBar(
            modifier = Modifier
                .padding(start = 14.dp, top = 22.dp, end = 14.dp)
                .fillMaxWidth(),
            currentStep = 6,
            numberOfSteps = 2,
            nextStepTitle = stringResource(id = R.string.apply_common_select_main_vh_step_title)
        )

        // White Container with rounded top corners
        Box(
            modifier = Modifier
                .padding(top = 16.dp)
                .fillMaxSize()
                .clip(RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp))
                .background(Color.White)
        ) {
            // This area and the button strip below take 89% and 11% of the container height. Both
            // are aligned inside the same Box, so a change to one fraction needs a matching change
            // to the other to avoid overlap or gaps.
            Column(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .fillMaxHeight(0.89f) // Takes 89% of the height within white container
                    .padding(horizontal = 16.dp)
                    .verticalScroll(rememberScrollState())
            ) {

                // Location Detail Section
                LocationDetailSection(
                    locationPermissionState = locationPermissionState,
                    viewState = state,
                    closeSheet = closeSheet,
                    model = model,
                    events = events,
                    openSheet = openSheet
                )
            }

            // Action Components - pinned to the bottom of the white container
            Column(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxHeight(0.11f) // Takes the remaining 11% of the height
                    .verticalScroll(rememberScrollState()),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The buttons read enablement from both the view model flag and the current state,
                // so they update on each state emission.
                ActionComponents(model = model, state = state)
            }
        }
    }
}

/**
 * Draws the location card: a heading, a type picker that opens the LocationType sheet, a number
 * field that appears only after a type is chosen, then the map and a hint box.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
private fun LocationDetailSection(
    locationPermissionState: MultiplePermissionsState,
    viewState: ApplicantLocationDetailState = ApplicantLocationDetailState(),
    closeSheet: () -> Unit = {},
    model: ApplicantLocationDetailsViewModel,
    events: (CommonEvent) -> Unit,
    openSheet: (ApplicantLocationDetailSheets) -> Unit,
) {
    // The card's parts are laid out top to bottom in the order in which the applicant fills them
    // in.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 24.dp)
    ) {
        Text(
            modifier = Modifier.padding(top = 0.dp, start = 0.dp),
            text = stringResource(R.string.applicant_location_details_title),
            color = RtaOneTheme.colors.pureBlackColor,
            style = RtaOneTheme.typography.semiBoldHeading.copy(fontSize = 16.sp),
            textAlign = TextAlign.Start
        )
        // The card sits on white with a slight elevation, and its padding is applied on both sides
        // of fillMaxWidth.
        Card(
            modifier = Modifier
                .padding(start = 0.dp, top = 8.dp, end = 0.dp)
                .fillMaxWidth()
                .padding(start = 0.dp, end = 0.dp, bottom = 6.dp),
            shape = RoundedCornerShape(6.dp),
            backgroundColor = Color.White,
            elevation = 2.dp
        ) {
            // All fields inside the card share this column, which adds 16dp of bottom padding
            // under the hint box.
            Column(
                modifier = Modifier
                    .padding(top = 0.dp, bottom = 16.dp),
                verticalArrangement = Arrangement.Center
            ) {
                // A fixed 50dp grey banner holding the instruction text.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(3.dp)
                        .height(50.dp)
                        .background(color_F6F6F6)
                        .noRippleClickable { },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        modifier = Modifier.padding(start = 13.dp),
                        text = stringResource(R.string.enter_the_location_details),
                        color = RtaOneTheme.colors.pureBlackColor,
                        textAlign = TextAlign.Center,
                        style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 14.sp)
                    )
                }
                // This label sits directly above the location type picker.
                Text(
                    modifier = Modifier.padding(start = 16.dp, top = 20.dp),
                    text = stringResource(id = R.string.define_location_label),
                    color = color_53565A,
                    fontSize = 14.sp,
                    style = RtaOneTheme.typography.bodyRegular
                )
                // Location Picker Component
                SelectListComponent(
                    text = stringResource(id = com.cysaria.common.R.string.common_select),
                    isEnabled = true,
                    bottomSheetScreen = CommonBottomSheetScreen.PermitType,
                    openSheet = { openSheet(ApplicantLocationDetailSheets.LocationType) },
                    data = SelectPickerData(
                        16, 16, 4,
                        textData = SelectPickerDataTextData(
                            text = viewState.selectedLocationBy ?: ""
                        ),
                        containerHeight = 52.dp
                    ),
                    textStyle = RtaOneTheme.typography.bodyRegular.copy(
                        fontSize = 12.sp,
                        textAlign = TextAlign.Start,
                        platformStyle = PlatformTextStyle(includeFontPadding = false)
                    )
                )

                // Plot Number Field
                val placeholderTitle = if(viewState.selectedLocationBy.equals(stringResource(id = R.string.input_plot_number_title), ignoreCase = true))
                    stringResource(R.string.input_plot_number_placeholder)
                else stringResource(R.string.input_makani_placeholder)

                // With the plot-number type, any non-empty input gets the active border. With the
                // other type, only exactly 10 characters do. For example, "12345" shows the red
                // border, "1234567890" the active one, and empty input the neutral grey.
                val borderColor = if (viewState.selectedLocationBy.equals(stringResource(id = R.string.input_plot_number_title), ignoreCase = true)) when {
                    viewState.plotNumber.isEmpty() -> color_D3D4D4
                    else -> color_171C8F
                } else when {
                    viewState.plotNumber.isEmpty() -> color_D3D4D4
                    viewState.plotNumber.length == 10 -> color_171C8F
                    else -> color_E71425
                }
                // The number field stays hidden until a location type has been picked from the
                // sheet.
                if(viewState.selectedLocationBy.isNotEmpty()) {
                    // Each keystroke goes through events keyed onChangedPlotNumber, so the
                    // displayed value changes only when the view model updates plotNumber. The
                    // Done key asks the view model to fetch coordinates for the number entered.
                    RTAOneTextField(
                        modifier = Modifier.padding(start = 16.dp, top = 10.dp, end = 16.dp),
                        placeholder = placeholderTitle,
                        value = viewState.plotNumber,
                        borderColor = borderColor,
                        readOnly = false,
                        onValueChange = events,
                        tag = "",
                        keyName = ApplicantLocationDetailKeys.onChangedPlotNumber.name,
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Number,
                            imeAction = ImeAction.Done
                        ),
                        singleLine = true,
                        onImeAction = {
                            model.fetchCoordinatesFromBackend()
                        }
                    )
                }
                // Map View
                Box(
                    modifier = Modifier
                ) {
                    // The arguments are passed by position, so their order must match the
                    // parameter order of LocationDetailMapViewContent.
                    LocationDetailMapViewContent(openSheet, locationPermissionState,events, viewState,closeSheet,model)
                }
                // Info Component
                InfoComponent()
            }
        }
    }
}

/**
 * Back defers to the view model. Submit calls navigateToNextScreen, but only once the input passes
 * the length rule for the current type.
 */
@Composable
private fun ActionComponents(model: ApplicantLocationDetailsViewModel, state: ApplicantLocationDetailState) {
    // The two buttons share the row width equally through weight(1f).
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
    ) {
        // The outlined secondary button, which calls onBackClicked.
        TextButton(
            modifier = Modifier
                .weight(1f)
                .height(46.dp),
            border = BorderStroke(width = 1.dp, color = pure_blue_color),
            shape = RoundedCornerShape(6.dp),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = Color.White,
                disabledBackgroundColor = color_CACBCB,
                disabledContentColor = color_gray_fonc
            ),
            onClick = { model.onBackClicked() }
        ) {
            // The label is drawn in the same blue as the border.
            Text(
                text = stringResource(R.string.common_back),
                color = pure_blue_color,
                textAlign = TextAlign.Center,
                style = RtaOneTheme.typography.body2SemiBold
            )
        }
        // The filled primary button; its 6dp start padding is the gap between the two buttons.
        TextButton(
            modifier = Modifier
                .weight(1f)
                .height(46.dp)
                .padding(
                    start = 6.dp,
                    top = 0.dp,
                    end = 0.dp,
                    bottom = 0.dp
                ),
            shape = RoundedCornerShape(6.dp),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = color_171C8F,
                disabledBackgroundColor = color_CACBCB,
                disabledContentColor = color_gray_fonc
            ),
            enabled = if(model.isPlotNumberSelected ) (state.selectedLocationBy.isNotEmpty()
                    && state.plotNumber.isNotEmpty()) else (state.selectedLocationBy.isNotEmpty()
                    && state.plotNumber.isNotEmpty()
                    && (state.plotNumber.length == 10)),
            onClick = {
                model.navigateToNextScreen()
            }
        ) {
            // The label colour is fixed and does not follow the enabled state.
            Text(
                text = stringResource(R.string.common_submit),
                color = color_CACBCB,
                textAlign = TextAlign.Center,
                style = RtaOneTheme.typography.body2SemiBold
            )
        }
    }
}

/**
 * A static hint box with an info icon and styled text; it reads no state.
 */
@Composable
private fun InfoComponent() {
    // Background and border share one 6dp rounded shape so their corners line up.
    Box(
        modifier = Modifier
            .padding(start = 16.dp, top = 16.dp, end = 16.dp)
            .fillMaxWidth()
            .background(color_E7EFFC, RoundedCornerShape(6.dp))
            .border(1.dp, color_88B0EE, RoundedCornerShape(6.dp))
    ) {
        // Top alignment keeps the icon level with the first line of the text when it wraps.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 12.dp, top = 12.dp, end = 12.dp, bottom = 12.dp),
            verticalAlignment = Alignment.Top
        ) {
            // The icon is decorative (contentDescription is null), and Color.Unspecified keeps the
            // drawable's own colours.
            Icon(
                painter = painterResource(
                    id = com.cysaria.common.R.drawable.info_colored_icon
                ),
                contentDescription = null,
                modifier = Modifier
                    .wrapContentSize()
                    .padding(end = 6.dp),
                tint = Color.Unspecified
            )
            // textMultiStyle combines the base text with the custom style list, and the outer
            // style sets the size and line height.
            Text(
                text = textMultiStyle(
                    originalText = "Tap on a location to select, pinch to increase and decrease the size of the selection",
                    customTextList = listOf(
                        TextWithStyle(
                            "",
                            RtaOneTheme.typography.semiBoldHeading.copy(
                                color = pure_black_color.copy(alpha = 0.8f),
                                fontSize = 12.sp,
                                platformStyle = PlatformTextStyle(includeFontPadding = false)
                            )
                        ),
                    )
                ),
                style = RtaOneTheme.typography.bodyRegular.copy(
                    color = pure_black_color.copy(alpha = 0.8f),
                    fontSize = 12.sp,
                    lineHeight = 14.sp,
                    platformStyle = PlatformTextStyle(includeFontPadding = false)
                )
            )
        }
    }
}

/**
 * Chooses the sheet body from the sealed sheet type. Each body closes through the closeSheet
 * lambda, so closing always runs hide() followed by performNextBottomSheetState.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun LocationSheetContent(
    currentScreen: ApplicantLocationDetailSheets,
    closeSheet: () -> Unit,
    viewState: ApplicantLocationDetailState,
    viewModel: ApplicantLocationDetailsViewModel,
    locationPermissionState: MultiplePermissionsState
) {
    // Any sheet type not matched here renders nothing, which would leave an empty sheet on screen.
    when (currentScreen) {
        is ApplicantLocationDetailSheets.ErrorSheet -> {
            // A "No Data" message, in any letter case, is replaced by the localized wrong-location
            // text, and any other message is shown as received. A null message fails the
            // comparison, stays null and falls through to the generic try-again text.
            val message = if (currentScreen.message.equals("No Data", ignoreCase = true))
                stringResource(id = R.string.wrong_location_message)
            else currentScreen.message
            // isError is always true here, so this sheet always shows the error style.
            AlertErrorMessage(
                isError = true,
                titleAlert = stringResource(id = com.cysaria.common.R.string.common_something_wrong),
                messageAlert = message
                    ?: stringResource(id = com.cysaria.common.R.string.common_try_again_message)
            )
        }
        is ApplicantLocationDetailSheets.LocationType -> {
            // Picking an entry sends a SelectedLocationType event with that entry's text. The
            // placeholder and border checks compare selectedLocationBy against these same title
            // strings, so the two must stay in sync.
            StringListBottomSheet(
                title = stringResource(id = com.cysaria.common.R.string.common_select),
                list = listOf(stringResource(id = R.string.input_makani_title), stringResource(R.string.input_plot_number_title)),
                event = { viewModel.handleCommonEventListener(it) },
                eventName = ApplicantLocationDetailKeys.SelectedLocationType.name,
                closeSheet = closeSheet
            )
        }
        is ApplicantLocationDetailSheets.PermissionRequireSheet -> {
            // isPermanentlyDeny is a nullable Boolean. True picks the open-settings wording, false
            // the grant-permission wording, and null shows common_none in both the message and the
            // action text.
            PermissionNotGrantedBottomSheet(
                onDismiss = closeSheet,
                title = stringResource(id = R.string.permission_not_allowed_title),
                errorMessage = stringResource(
                    id = when (currentScreen.isPermanentlyDeny) {
                        // The message for a permanent denial.
                        true -> R.string.permanently_decline_permission_message
                        // The message for a first-time denial.
                        false -> R.string.first_time_decline_permission_message
                        // The fallback text used when the denial kind is unknown.
                        null -> CommonR.string.common_none
                    }
                ),
                actionOneText = stringResource(id = com.cysaria.common.R.string.common_cancel),
                actionTwoText = stringResource(
                    id = when (currentScreen.isPermanentlyDeny) {
                        // The action title that opens the app settings.
                        true -> R.string.open_setting_button_title
                        // The action title that asks for the permission again.
                        false -> R.string.grant_permission_title
                        // The action fallback, matching the message fallback above.
                        null -> CommonR.string.common_none
                    }
                ),
                rePermissionInvoke = { closeSheet();  locationPermissionState.launchMultiplePermissionRequest() },
                settingInvoke =  navigateToAppSettingScreen(),
                isPermissionPermanentlyDenied = currentScreen.isPermanentlyDeny,
            )
        }
        else -> {
            // No content for other sheet types
        }
    }
}
