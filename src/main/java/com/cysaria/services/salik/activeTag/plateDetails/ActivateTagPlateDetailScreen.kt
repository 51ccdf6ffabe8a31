/*
 * Collects what is needed to activate a toll tag in a Compose screen: tag number and activation
 * key, country, traffic file number, emirate, category, plate code and plate number.
 * ActivateTagPlateDetailScreen reads the view model's state and keeps local state for
 * pull-to-refresh, the traffic file picker and the info card. It passes PlateDetailsForm a
 * PlateDetailsActions bundle whose callbacks lead back to view model methods or to that local
 * state. The form chooses its fields from two inputs: whether the flow is the guest flow, and
 * whether the selected country code is "AE". Lookup pickers, the error sheet and the loader appear
 * from view model state, and BottomAction decides whether Next is enabled.
 */
package com.cysaria.services.salik.activeTag.plateDetails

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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.pullToRefresh
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.cysaria.common.components.ActionButtonsRow
import com.cysaria.common.components.CustomDropDown
import com.cysaria.common.components.GenericTextInputLayout
import com.cysaria.common.components.RTATopAppbarWithLeftIcon
import com.cysaria.common.components.RtaOneStepsProgressBar
import com.cysaria.common.components.customloader.AppLoaderLayout
import com.cysaria.common.components.vldl.plates.CommonInfoComponent
import com.cysaria.common.components.vldl.plates.YellowInfoType
import com.cysaria.common.radioButtons.CustomSpacer
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.utils.LaunchedEffectOneTime
import com.cysaria.common.utils.color_A7A9A9
import com.cysaria.services.R
import com.cysaria.services.navigation.tag_activation.TollPrerequisiteScreenRoute
import com.cysaria.services.salik.activeTag.ActiveTagSharedViewModel
import com.cysaria.services.salik.activeTag.components.DetermineSelectionSheet
import com.cysaria.services.salik.activeTag.components.GeneralErrorBottomSheet
import com.cysaria.services.salik.activeTag.components.GetTopBarTitle
import com.cysaria.services.salik.activeTag.components.PickerActions
import com.cysaria.services.salik.activeTag.components.PlateLookUpTypes
import com.cysaria.services.salik.activeTag.components.ReloadText
import com.cysaria.services.salik.activeTag.manageVehicle.dropDownLabelStyle
import com.cysaria.services.salik.activeTag.profileDetails.ProfileTitle

/**
 * Hosts the plate detail form in a scaffold and composes its sheets after the Scaffold, so each
 * sheet shows while its state holder is set and goes away when that holder is cleared. The view
 * model comes from Hilt. The shared model is obtained through the TollPrerequisiteScreenRoute
 * helper on the nav controller.
 */
@Composable
fun ActivateTagPlateDetailScreen(
    navController: NavController,
    vm: ActivateTagPlateDetailVM = hiltViewModel(),
    model: ActiveTagSharedViewModel = with(TollPrerequisiteScreenRoute) { navController.activeTagSharedViewModel() },
) {
    val uiState: ActivateTagPlateDetailState = vm.uiState
    // Pull gesture state, read by both the pullToRefresh modifier and the indicator so they stay
    // in step.
    val state = rememberPullToRefreshState()
    // Set to true by the pull gesture and back to false by the refresh effect once the refresh
    // call returns. It is also the key of that effect.
    var isRefreshing by remember { mutableStateOf(false) }

    // Keyed on the view model's isPullToRefresh value, so any change to that value drops the old
    // holder and starts a new one at false. The check at the end of the screen then turns it on
    // while the flag is true. It controls the ReloadText row above the form.
    val isHeaderVisible = remember(uiState.isPullToRefresh.value) {
        mutableStateOf(false)
    }

    // Local visibility of the traffic file number picker. The form's dropdown click sets it, and
    // the sheet's dismiss clears it.
    val isTrafficFileSheetVisible = remember {
        mutableStateOf(false)
    }


    // Which field's info image card is open, or null for none. A non-null value shows
    // TollImageCardBottomSheet for that identifier.
    val isInfoVisible = remember {
        mutableStateOf<PlateDetailTextFieldTrailingIdentifiers?>(null)
    }


    // Runs once, with isOneTime set, so recomposition never calls setController again.
    LaunchedEffectOneTime(key1 = Unit, isOneTime = true) {
        vm.setController(navController, model)
    }

    // The top bar title follows the shared model's guest flag. The left icon navigates up.
    Scaffold(topBar = {
        RTATopAppbarWithLeftIcon(
            title = GetTopBarTitle(model.uiState.isContinueGuestFlow.value),
            onNavigationUp = { navController.navigateUp() },
        )
    }, containerColor = color_F6F6F6) { paddingValues ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues = paddingValues)
                .pullToRefresh(isRefreshing, state) { isRefreshing = true }
        ) {
            // Header and form stack from the top. The loader and the refresh indicator are
            // siblings in the Box and are drawn over them.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Shown while the view model reports a pull-to-refresh that the refresh effect has
                // not yet cleared.
                if (isHeaderVisible.value)
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.Top
                    ) {
                        ReloadText()
                    }


                // Read from the shared model on each recomposition, so a change of flow changes
                // both the stepper length and which traffic file input the form shows.
                val isContinueGuestFlow: Boolean =
                    model.uiState.isContinueGuestFlow.value
                // Most callbacks are method references into the view model. The two that open
                // local sheets are lambdas remembered on their state holders, so they keep the
                // same identity across recompositions. Cancel pops the back stack.
                PlateDetailsForm(
                    state = uiState,
                    actions = PlateDetailsActions(
                        onValueChange = vm::onChangePlateNumber,
                        onCancel = { navController.popBackStack() },
                        openLookUpSheet = vm::currentSheetType,
                        onValueChangeKey = vm::onChangeTagKey,
                        onValueChangeTagNumber = vm::onChangeTagNumber,
                        onValueChangeTC = vm::onValueChangeTC,
                        onTrafficFileDropdownClick = remember(isTrafficFileSheetVisible) {
                            { isTrafficFileSheetVisible.value = true }
                        },
                        onTextFieldTrailingIdentifierClicked = remember(isInfoVisible) {
                            { identifier: PlateDetailTextFieldTrailingIdentifiers -> isInfoVisible.value = identifier }
                        },
                        onPlateNumberCancelIconClicked = vm::onChangedTrailingIcon,
                        onClick = vm::navigateToVehicleDetails
                    ),
                    isGuestFlow = isContinueGuestFlow
                )
            }

            // Full-screen loader drawn over the form while the view model reports loading.
            AppLoaderLayout(isFullScreen = true, isLoading = vm.uiState.isLoading.value)

            // Aligned to the top centre of the Box and tied to isRefreshing, so it spins from the
            // gesture until the effect resets the flag.
            PullToRefreshDefaults.Indicator(
                state = state,
                isRefreshing = isRefreshing,
                modifier = Modifier.align(Alignment.TopCenter),
                containerColor = RtaOneTheme.colors.pureWhiteColor,
                color = RtaOneTheme.colors.pureBlueColor,
            )



        }
    }

    // Compared with true, so a false or null flag hides the sheet.
    if (vm.uiState.isShowErrorMessage.value == true) {
        // Null when no error entity is set; the sheet then gets an empty message.
        val serverError = vm.uiState.errorEntity.value?.errorMessage

        // Dismissal goes to the view model, which owns the flag that shows this sheet.
        GeneralErrorBottomSheet(
            errorMessage = serverError ?: "",
            onDismissRequest = vm::resetIsShowErrorBottomSheet
        )

    }

    // A non-null sheet type picks the lookup picker to show. Every pick callback feeds the view
    // model, the lists come from the toll lookup response, and dismissal goes to
    // onResetUserSelectedSheet.
    vm.uiState.userSelectedSheet.value?.let {
        DetermineSelectionSheet(
            sheetType = it,
            lookUpData = vm.uiState.tollLookResponse.value,
            actionListener = PickerActions(
                onDismissRequest = vm::onResetUserSelectedSheet,
                onSelectCountry = vm::onSelectedCountry,
                onSelectEmirate = vm::onSelectedEmirates,
                onSelectCategory = vm::onSelectedCategory,
                onSelectPlateCode = vm::onSelectedPlateCode,
            ),
            selectedEmirateId = vm.uiState.selectedEmirateItem.value,
        )
    }

    // Lists the user's traffic file numbers. A selection goes to the view model, while dismissal
    // only clears the local flag. The emirate list comes from the same toll lookup response the
    // other pickers use.
    if (isTrafficFileSheetVisible.value) {
        TrafficFileNoPickerBottomSheet(
            currentUserTfnList = uiState.currentUserTfnList.value,
            onSelectedItem = vm::onSelectedTrafficFileNumber,
            onDismissRequest = remember(isTrafficFileSheetVisible) { { isTrafficFileSheetVisible.value = false } },
            emirateList = uiState.tollLookResponse.value.emiratesList,
        )
    }

    // The clicked identifier chooses the card's content, and dismissal sets the holder back to
    // null.
    isInfoVisible.value?.let {
        TollImageCardBottomSheet(
            onDismissRequest = remember(isInfoVisible) { { isInfoVisible.value = null } },
            trailingIdentifiers = it,
        )
    }

    // Keyed on isRefreshing, so it restarts when the gesture sets it true and again when it is
    // reset. The false pass does nothing.
    LaunchedEffect(isRefreshing) {
        if (isRefreshing) {
            // The resets below follow this call in the same coroutine.
            vm.pullToRefresh()
            // Clearing isRefreshing stops the indicator and relaunches this effect in its idle
            // branch. The header is then hidden and the view model flag reset, in that order.
            isRefreshing = false
            isHeaderVisible.value = false
            vm.resetPullToRefresh()
        }
    }

    // Writes state during composition: on each pass while the view model reports a
    // pull-to-refresh, the header holder is set true. The holder is re-created whenever that flag
    // changes, so the header appears once the flag turns true and this line sets the new holder.
    if (vm.uiState.isPullToRefresh.value == true) {
        isHeaderVisible.value = true
    }

}


/**
 * Builds the form only from its state and actions parameters, so the preview can render it with
 * defaults. The title reads as registration details in the guest flow and as plate details
 * otherwise.
 */
@Composable
fun PlateDetailsForm(
    state: ActivateTagPlateDetailState = ActivateTagPlateDetailState(),
    actions: PlateDetailsActions = PlateDetailsActions(),
    isGuestFlow: Boolean = true,
) {
    val title = remember(isGuestFlow) { if (isGuestFlow) R.string.sv_reg_details else R.string.sta_plate_details }
    // Recomputed only when the guest flag or the country code changes. It is true for code "AE"
    // and false for any other code. False shows the yellow warning and disables the category
    // dropdown.
    val isCountryUae = remember(isGuestFlow, state.selectedCountryItem.value.code) { state.selectedCountryItem.value.code == "AE" }

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement =  Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Stepper(isGuestFlow)
        Card(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(top = 16.dp),
        colors = CardDefaults.cardColors(containerColor = pure_white_color),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
    ) {
        // Takes the card's remaining height and scrolls, so every field stays reachable on short
        // screens. The buttons sit at the end of the scrolled content.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            ProfileTitle(str = stringResource(id = title))
            Column(modifier = Modifier.padding(start = 16.dp, end = 16.dp)) {
                Spacer(modifier = Modifier.height(16.dp))
                // Both key fields share one trailing icon action, which opens the info card for
                // TagNumKeyIcon.
                ActivationKeySection(
                    actions.onValueChangeTagNumber,
                    actions.onValueChangeKey,
                    state,
                    remember(actions) { { actions.onTextFieldTrailingIdentifierClicked(PlateDetailTextFieldTrailingIdentifiers.TagNumKeyIcon) } }
                )
                // Shows the selected country's description, or blank when it has none. A click
                // asks the view model to open the Country picker.
                CustomDropDown(
                    label = stringResource(com.cysaria.common.R.string.common_country),
                    dropDownValue = state.selectedCountryItem.value.description ?: "",
                    labelStyle = dropDownLabelStyle(),
                    onClick = remember(actions) { { actions.openLookUpSheet(PlateLookUpTypes.Country) } },
                )
                // A non-UAE country gets this yellow warning, and the check below also hides the
                // traffic file inputs for it.
                if (!isCountryUae) {
                    CustomSpacer(10.dp)
                    CommonInfoComponent(
                        infoId = com.cysaria.common.R.string.toll_other_countries_warning_message,
                        componentType = YellowInfoType,
                        rowVerticalAlignment = Alignment.Top,
                    )
                }

                // The traffic file inputs exist only for "AE", where they are enabled, as the lookups are.
                if (state.selectedCountryItem.value.code == "AE") TCNumberSection(
                    state, actions.onTrafficFileDropdownClick, actions.onValueChangeTC, actions.onTextFieldTrailingIdentifierClicked, isGuestFlow, !isCountryUae
                )

                // isCountryUae is passed as isDisable, which LookupSection uses as the enable
                // flag. So the category and plate code dropdowns can be used only for a UAE
                // country.
                LookupSection(state, actions, isCountryUae, isGuestFlow)
            }

            // The plate number field is never disabled: a UAE plate and the international plate check both need the number.
            PlateNumberComponent(state.plateNumberTF.value, actions.onValueChange, actions.onPlateNumberCancelIconClicked, false)

            // Spacers in front of the buttons keep them apart from the last field.
            Spacer(modifier = Modifier.weight(1f))
            Spacer(modifier = Modifier.height(20.dp))

            // The base enable state comes from the view model: the guest flag in the guest flow,
            // the logged-in flag otherwise. It is recomputed when any of the three inputs changes.
            val remindLaterEnabled = remember(isGuestFlow, state.isGuestFlowContinueEnable.value, state.isLoggedInFlowContinueEnable.value) {
                if (isGuestFlow) state.isGuestFlowContinueEnable.value
                else state.isLoggedInFlowContinueEnable.value
            }

            // The traffic file pick and the manual entry are passed so that BottomAction can add
            // its own traffic file check outside the guest flow.
            BottomAction(
                onPrimaryActionClicked = actions.onClick,
                isPrimaryActionEnable = remindLaterEnabled,
                selectTfnFromList = state.selectedTrafficFileNumber.value ?: "",
                isGuestFlow = isGuestFlow,
                manuallyEnterTrafficFile = state.manuallyEnteredTfnTextField.value,
                onCancelClicked = actions.onCancel,
                isUAE = state.selectedCountryItem.value.code== "AE"

                )
        }
    }
    }
}

/**
 * Both remembered ints are keyed on the flow flag, so a change of flow rebuilds them.
 */
@Composable
private fun Stepper(isGuestFlow: Boolean) {
    // Plate details are step 2 of 6 in the guest flow and of 4 otherwise; the title names the next
    // step, the vehicle details.
    val totalSteps = remember(isGuestFlow) { mutableIntStateOf(if (isGuestFlow) 6 else 4) }
    val stepHeader = remember(isGuestFlow) { mutableIntStateOf(R.string.sta_vehicle_details) }
    // The current step is fixed at 2, and the padding lines the bar up with the card below.
    RtaOneStepsProgressBar(
        modifier = Modifier
            .padding(start = 14.dp, top = 22.dp, end = 14.dp)
            .fillMaxWidth(),
        numberOfSteps = totalSteps.intValue, currentStep = 2, nextStepTitle = stringResource(stepHeader.intValue)
    )
}

/**
 * Two numeric fields for the tag number and the activation key, each with an asterisk in its label
 * to mark it required, and a small grey hint below them. Edits go to separate callbacks, but the
 * trailing info icon on both fields calls the same handler.
 */
@Composable
private fun ActivationKeySection(
    onValueChangeTagNumber: (String) -> Unit,
    onValueChangeKey: (String) -> Unit,
    state: ActivateTagPlateDetailState = ActivateTagPlateDetailState(),
    onTrailingIconClicked: () -> Unit,
) {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        GenericTextInputLayout(
            textfieldvalue = state.tagNumberTF.value,
            label = stringResource(R.string.st_tag_number) + "*",
            placeHolder = stringResource(R.string.st_filter_entrer_tag),
            errorMessage = stringResource(R.string.st_filter_tag_error_msg),
            isError = state.isValidTagNumber.value,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Done,
            ),
            onValueChange = onValueChangeTagNumber,
            onTrailingIconClicked = onTrailingIconClicked,
            isTrailingIconVisible = true
        )

        Spacer(modifier = Modifier.height(10.dp))

        GenericTextInputLayout(
            textfieldvalue = state.tagKeyTF.value,
            label = stringResource(R.string.sta_activation_key) + "*",
            placeHolder = stringResource(R.string.sta_enter_tag_key),
            errorMessage = stringResource(R.string.sta_enter_valid_key),
            isError = state.isValidTagKey.value,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Done,
            ),
            onValueChange = onValueChangeKey,
            onTrailingIconClicked = onTrailingIconClicked,
            isTrailingIconVisible = true,
        )
        // Hint under the key field, drawn at 12 sp with no font padding so it sits close to the
        // field.
        Text(
            text = stringResource(R.string.sta_key_required),
            modifier = Modifier.padding(top = 8.dp),
            style = RtaOneTheme.typography.bodyRegular.copy(
                color = color_A7A9A9, fontSize = 12.sp, platformStyle = PlatformTextStyle(
                    includeFontPadding = false
                )
            )
        )
    }
}

/**
 * Chooses the traffic file input by flow: a guest types a number, and a logged-in user picks one
 * from a dropdown. isForceDisable is passed through to every text field it shows.
 */
@Composable
private fun TCNumberSection(
    state: ActivateTagPlateDetailState = ActivateTagPlateDetailState(),
    onTrafficFileDropdownClick: () -> Unit,
    onValueChangeTC: (String) -> Unit,
    onTrailingIconClicked: (PlateDetailTextFieldTrailingIdentifiers) -> Unit,
    isGuestFlow: Boolean,
    isForceDisable: Boolean,
) {
    // In the guest flow, the field's error flag comes from the view model's new traffic file
    // number check.
    if (isGuestFlow) {
        TrafficFileNumberInput(
            value = state.manuallyEnteredTfnTextField.value,
            label = "${stringResource(id = R.string.sv_tc_no)}*",
            onValueChangeTC = onValueChangeTC,
            isError = state.isValidNewTrafficFileNumber.value,
            onTrailingIconClicked = onTrailingIconClicked,
            forceTextFieldDisable = isForceDisable,
        )
    } else {
        // The dropdown only reports the click. The screen shows the picker sheet from its own
        // local flag.
        CustomDropDown(
            label = "${stringResource(id = R.string.sv_tc_no)}*",
            dropDownPlaceHolder = stringResource(id = R.string.sv_tc_number),
            labelStyle = dropDownLabelStyle(),
            onClick = onTrafficFileDropdownClick,
            dropDownValue = state.selectedTrafficFileNumber.value ?: "",
        )
        // Compares the pick with the sta_add_new string text in the current locale, so the manual
        // field appears only when the pick equals that text. Its error flag is fixed at false, and
        // BottomAction checks the length instead.
        if (state.selectedTrafficFileNumber.value == stringResource(id = R.string.sta_add_new)) {
            TrafficFileNumberInput(
                value = state.manuallyEnteredTfnTextField.value,
                label = "${stringResource(id = R.string.sta_new_tc_number)}*",
                onValueChangeTC = onValueChangeTC,
                isError = false,
                onTrailingIconClicked = onTrailingIconClicked,
                forceTextFieldDisable = isForceDisable
            )
        }
    }
}

/**
 * Wraps the shared text field with vertical spacing and maps its trailing icon to the
 * TrafficFileIcon info card.
 */
@Composable
private fun TrafficFileNumberInput(
    value: String,
    label: String,
    onValueChangeTC: (String) -> Unit,
    isError: Boolean,
    onTrailingIconClicked: (PlateDetailTextFieldTrailingIdentifiers) -> Unit,
    forceTextFieldDisable: Boolean
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = 0.dp,
                vertical = 12.dp
            ),
    ) {
        // The icon lambda is remembered per callback, so it is rebuilt only when the caller passes
        // a different callback.
        GenericTextInputLayout(
            textfieldvalue = value,
            label = label,
            placeHolder = stringResource(id = R.string.sta_enter_tc_no),
            errorMessage = stringResource(com.cysaria.common.R.string.tfn_number_placeholder),
            isError = isError,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Done
            ),
            onValueChange = onValueChangeTC,
            onTrailingIconClicked = remember(onTrailingIconClicked) {{ onTrailingIconClicked(PlateDetailTextFieldTrailingIdentifiers.TrafficFileIcon) }},
            isTrailingIconVisible = true,
            forceDisable = forceTextFieldDisable,
        )
    }
}

/**
 * Shows the emirate, category and plate code dropdowns according to the country, emirate and
 * category. isDisable serves as the enable flag for category and plate code.
 */
@Composable
private fun LookupSection(state: ActivateTagPlateDetailState, actions: PlateDetailsActions, isDisable: Boolean, isGuestFlow: Boolean) {
    val isUAE = state.selectedCountryItem.value.code == "AE"
    // The emirate dropdown exists only for "AE" and is enabled by the view model's isEnableEmirate
    // flag.
    if (isUAE) {
        CustomDropDown(
            label = stringResource(R.string.link_salik_account_emirate_lable),
            dropDownValue = state.selectedEmirateItem.value.description ?: "",
            dropDownPlaceHolder = stringResource(id = com.cysaria.common.R.string.common_emirate_placeholder),
            labelStyle = dropDownLabelStyle(),
            isEnable = state.isEnableEmirate.value,
            onClick = remember(actions) { { actions.openLookUpSheet(PlateLookUpTypes.Emirate) } },
        )
    }
    // The category appears once the chosen emirate has a non-blank description, or in the guest
    // flow regardless. For example, a logged-in user with no emirate sees no category dropdown.
    val enableOrDisableCategoryDropDown =
        !state.selectedEmirateItem.value.description.isNullOrBlank() || isGuestFlow
    if (enableOrDisableCategoryDropDown) {
        CustomDropDown(
            label = stringResource(com.cysaria.common.R.string.common_category),
            dropDownValue = state.selectedCategoryItem.value.description ?: "",
            dropDownPlaceHolder = stringResource(id = com.cysaria.common.R.string.common_select_category),
            isEnable = isDisable,
            labelStyle = dropDownLabelStyle(),
            onClick = remember(actions) { { actions.openLookUpSheet(PlateLookUpTypes.Category) } },
        )
    }
    // Plate codes apply only to a UAE plate whose category id is 1. For example, "AE" with
    // category 1 shows this dropdown, and "AE" with category 2 hides it.
    if (state.selectedCountryItem.value.code == "AE" && state.selectedCategoryItem.value.id == 1) {
        CustomDropDown(
            label = "${stringResource(R.string.plate_code_label)}*",
            dropDownValue = state.selectedPlateCodeItem.value.description ?: "",
            dropDownPlaceHolder =stringResource(com.cysaria.common.R.string.common_plate_code_placeholder),
            isEnable = isDisable,
            labelStyle = dropDownLabelStyle(),
            onClick = remember(actions) { { actions.openLookUpSheet(PlateLookUpTypes.PlateCode) } },
        )
    }
}

/**
 * Plate number field with a text keyboard and an asterisk marking it required.
 */
@Composable
private fun PlateNumberComponent(
    plateNumber: String,
    onValueChange: (String) -> Unit,
    onTrailingIconClicked: () -> Unit,
    isForceDisable: Boolean
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 12.dp)
    ) {
        // Flags an error only for non-blank input longer than 9 characters. "ABC123456" has 9 and
        // passes, "ABC1234567" has 10 and shows the error, and blank input never errors here.
        GenericTextInputLayout(
            textfieldvalue = plateNumber,
            label = stringResource(R.string.plate_number_label) + "*",
            placeHolder = stringResource(com.cysaria.common.R.string.common_plate_number_placeholder),
            errorMessage = stringResource(com.cysaria.common.R.string.common_enter_valid_plate_no),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Done
            ),
            onValueChange = onValueChange,
            forceDisable = isForceDisable,
            isError = plateNumber.isNotBlank() && plateNumber.length > 9,
            onTrailingIconClicked = onTrailingIconClicked,
        )
    }
}

/**
 * Previous and Next buttons. Next depends on the flow's enable flag and, outside the guest flow,
 * also on a traffic file number check.
 */
@Composable
private fun BottomAction(
    onPrimaryActionClicked: () -> Unit,
    isPrimaryActionEnable: Boolean,
    onCancelClicked: () -> Unit,
    selectTfnFromList: String,
    isGuestFlow: Boolean,
    manuallyEnterTrafficFile: String,
    isUAE: Boolean
) {
    Box(modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 24.dp)) {
        val addNewText = stringResource(R.string.sta_add_new)
        // Exact string equality with the sta_add_new text in the current locale.
        val isAddNewTrafficFileNumberSelected = selectTfnFromList == addNewText
        // Both copies are re-created when their inputs change, so they always mirror the values
        // passed in.
        val textInput by remember(manuallyEnterTrafficFile) {
            mutableStateOf(manuallyEnterTrafficFile)
        }

        val dropDownSelectedItem by remember(selectTfnFromList) {
            mutableStateOf(selectTfnFromList)
        }

        // A non-UAE country passes. When add-new is picked, the typed number needs 6 to 12
        // characters and must not equal the add-new text: "12345" fails, "1234567" passes.
        // Otherwise the dropdown pick must be non-empty. The elvis binds before the comparison, so
        // an empty pick gives 0 > 0, which is false.
        val checkForValidTrafficFileNumberEntered = if (!isUAE) true else if (isAddNewTrafficFileNumberSelected) (textInput.length in 6..12 && !textInput.equals(addNewText, ignoreCase = true)) else dropDownSelectedItem?.length ?: 0 > 0
        // Re-created whenever the check result changes, so its value is always that result.
        val remindLaterEnabledAfterValidatingTextFields = remember(checkForValidTrafficFileNumberEntered) {
            derivedStateOf {
               checkForValidTrafficFileNumberEntered
            }
        }
        // In the guest flow only isPrimaryActionEnable counts. Otherwise it and the traffic file
        // check must both hold. Previous runs the cancel callback, which the screen wires to
        // popping the back stack.
        ActionButtonsRow(
            onCancel = onCancelClicked,
            cancelActionLabel = stringResource(com.cysaria.common.R.string.common_previous),
            isActionDoneEnable =  if (isGuestFlow) isPrimaryActionEnable else isPrimaryActionEnable && remindLaterEnabledAfterValidatingTextFields.value ,
            actionDoneLabel = stringResource(com.cysaria.common.R.string.common_next),
            onActionDone = onPrimaryActionClicked
        )
    }
}

@Preview
@Composable
private fun Preview() {
    // Renders the form with default state and default actions in the guest flow.
    PlateDetailsForm(isGuestFlow = true)
}
