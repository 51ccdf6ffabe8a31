/*
 * Renders one step of a vehicle-details form: a step progress bar, dropdowns for vehicle type,
 * make, model, colour and year, a chassis number field with a confirmation field, and Previous and
 * Next buttons. ActiveTagVehicleDetailScreen owns the screen-level state: the bottom sheet,
 * pull-to-refresh, the loader and the error sheet. It passes the view model's state and callbacks
 * down to the stateless VehicleDetailsComponent. Dropdown clicks only report a sheet type back up,
 * and the screen decides which sheet to show. Text edits and Next go straight to the view model,
 * which in turn drives the enable flags this form reads.
 */
package com.cysaria.services.salik.activeTag.vehicleDetail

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
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.Scaffold
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.pullToRefresh
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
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
import com.cysaria.common.bottomsheet.custom.CommonModalBottomSheet
import com.cysaria.common.components.ActionButtonsRow
import com.cysaria.common.components.CustomDropDown
import com.cysaria.common.components.GenericTextInputLayout
import com.cysaria.common.components.RTATopAppbarWithLeftIcon
import com.cysaria.common.components.RtaOneStepsProgressBar
import com.cysaria.common.components.customloader.AppLoaderLayout
import com.cysaria.common.ui.theme.color_53565A
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.utils.LaunchedEffectOneTime
import com.cysaria.services.R
import com.cysaria.services.navigation.tag_activation.TollPrerequisiteScreenRoute
import com.cysaria.services.salik.activeTag.ActiveTagSharedViewModel
import com.cysaria.services.salik.activeTag.components.GeneralErrorBottomSheet
import com.cysaria.services.salik.activeTag.components.GetTopBarTitle
import com.cysaria.services.salik.activeTag.components.ReloadText
import com.cysaria.services.salik.activeTag.profileDetails.ProfileTitle

/**
 * The shared view model comes from an extension taken from TollPrerequisiteScreenRoute on the same
 * navController, so it is whatever that extension resolves for this back stack rather than a fresh
 * hiltViewModel.
 */
@Composable
fun ActiveTagVehicleDetailScreen(
    navController: NavController,
    vm: ActiveTagVehicleDetailVM = hiltViewModel(),
    model: ActiveTagSharedViewModel = with(TollPrerequisiteScreenRoute) { navController.activeTagSharedViewModel() },
) {
    // update the navController in VM
    LaunchedEffectOneTime(arrayOf<Any>(), true) {
        // The shared model is handed over in the same call as the controller, so the view model
        // receives both together rather than one at a time.
        vm.setController(controller = navController, activeViewmodel = model)
    }
    // Reading .value during composition subscribes this screen to the flag, so a change recomposes
    // the screen and re-keys the remember below.
    val isPullToRefreshOn = vm.uiState.isPullToRefresh.value
    // Keyed on the pull-to-refresh flag, so the highlighter is reset to match that flag whenever
    // it flips.
    var isShowPullRefreshHighLighter by remember(isPullToRefreshOn) {
        mutableStateOf(isPullToRefreshOn)
    }

    // This one value does two jobs: non-null makes CommonModalBottomSheet visible and also picks
    // its content, and every dismiss path resets it to null.
    var currentBottomSheet by remember { mutableStateOf<VehicleDetailSheetType?>(null) }

    // Pull-to-refresh state
    val refreshState = rememberPullToRefreshState()
    // This local flag drives the indicator and the effect below. It is set to true only by the
    // pullToRefresh gesture callback.
    var isRefreshing by remember { mutableStateOf(false) }

    // The effect restarts each time the flag changes. The true pass fetches, then clears the flag.
    // The later false pass does nothing.
    LaunchedEffect(isRefreshing) {
        if (isRefreshing) {
            // Fetch missing vehicle data
            vm.fetchMissingVehicleDataIfNeeded()
            // End refresh state
            isRefreshing = false
            // There is no suspension point between clearing the flag and this call, so the call
            // still runs before the recomposition caused by the flag change cancels this effect.
            vm.resetPullToRefresh()
        }
    }

    // The top bar title follows the shared model's guest-flow flag. The top bar back arrow uses
    // navigateUp, while the form's Previous button uses popBackStack.
    Scaffold(
        topBar = {
            RTATopAppbarWithLeftIcon(
                title = GetTopBarTitle(model.uiState.isContinueGuestFlow.value),
                onNavigationUp = {
                    navController.navigateUp()
                }
            )
        },
        containerColor = color_F6F6F6
    ) { innerPadding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .pullToRefresh(isRefreshing, refreshState) { isRefreshing = true }
        ) {
            // The form is the first child of the Box, so the loader and the refresh indicator
            // declared after it are drawn on top of it.
            Column {
                // openSheet only records the requested sheet type. The sheet itself is composed
                // outside the Scaffold, further down in this function.
                VehicleDetailsComponent(
                    onNext = vm::onNextClicked,
                    onPrevious = navController::popBackStack,
                    openSheet = { sheetType ->
                        currentBottomSheet = sheetType
                    },
                    onChangeChassisNumber = vm::onChangeChassisNumber,
                    uiState = vm.uiState,
                    isPullRefreshHighlighterVisible = isShowPullRefreshHighLighter,
                    isEnableNextBtn = vm.uiState.isEnableNextBtn.value,
                    isGuestFlow = model.uiState.isContinueGuestFlow.value,
                )
            }
            // The loader is full-screen and is shown while the view model's isLoading is true. It
            // sits above the form but below the refresh indicator, which is declared after it.
            AppLoaderLayout(
                isFullScreen = true,
                isVisible = vm.uiState.isLoading.value
            )
            // Add Pull-to-refresh container
            PullToRefreshDefaults.Indicator(
                state = refreshState,
                isRefreshing = isRefreshing,
                modifier = Modifier.align(Alignment.TopCenter),
                containerColor = RtaOneTheme.colors.pureWhiteColor,
                color = RtaOneTheme.colors.pureBlueColor,
            )
        }
    }

    // Bottom Sheet
    CommonModalBottomSheet(
        isSheetVisible = currentBottomSheet != null,
        onDismissRequest = { currentBottomSheet = null },
    ) {
        // Content is built only while a sheet type is set. The same null reset closes the sheet
        // and empties its content.
        currentBottomSheet?.let { sheetType ->
            BottomSheetContent(
                sheetType = sheetType,
                viewModel = vm,
                onDismiss = { currentBottomSheet = null }
            )
        }
    }
    // Comparing with == true treats a null value the same as false. The error sheet shows an empty
    // message when there is no error entity, and closing it calls back into the view model to
    // clear the flag.
    if(vm.uiState.isShowErrorMessage.value == true){
        GeneralErrorBottomSheet(vm.uiState.errorEntity.value?.errorMessage ?:"",vm::resetIsShowErrorBottomSheet)
    }
}

// Main Composable function for the entire Vehicle Details component
@Composable
fun VehicleDetailsComponent(
    onNext: () -> Unit = {},
    onPrevious: () -> Unit = {},
    openSheet: (VehicleDetailSheetType) -> Unit = {},
    onChangeChassisNumber: (Boolean, String) -> Unit = {_,_ ->},
    uiState: ActiveTagVehicleDetailState = ActiveTagVehicleDetailState(),
    isPullRefreshHighlighterVisible: Boolean = false,
    isEnableNextBtn: Boolean = false,
    isGuestFlow: Boolean = true,
    ) {
    // For a guest flow the stepper has 6 steps, otherwise 4. This screen is always step 3 of
    // either count.
    val totalStep by remember { derivedStateOf {
        if(isGuestFlow) 6
        else 4
    } }
    // The title of the next step follows the same split: profile details for a guest flow, check
    // details otherwise.
    val nextStepResId by remember { derivedStateOf {
        if(isGuestFlow) R.string.sta_profile_details
        else R.string.sv_check_details
    } }
    // The progress bar sits above the card, outside the scrolling area, so it stays in place while
    // the form scrolls.
    Column(modifier = Modifier.fillMaxSize()) {
        // Stepper component showing progress
        RtaOneStepsProgressBar(
            modifier = Modifier
                .padding(start = 14.dp, top = 22.dp, end = 14.dp)
                .fillMaxWidth(),
            numberOfSteps = totalStep,
            currentStep = 3,
            nextStepTitle = stringResource(nextStepResId)
        )
        // With zero elevation the white card stands out from the grey scaffold background only by
        // colour. Its inner Column is weighted inside the card's column scope and scrolls
        // vertically.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(top = 16.dp),
            colors = CardDefaults.cardColors(containerColor = pure_white_color),
            elevation = CardDefaults.cardElevation(
                defaultElevation = 0.dp
            ),
        ) {
            // Main content inside the card
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .verticalScroll(rememberScrollState()),
                // Vertically arranged at the top
                verticalArrangement = Arrangement.Top,
                // Horizontally aligned to start
                horizontalAlignment = Alignment.Start
            ) {
                // When the highlighter is on, the reload hint is centred above the section title.
                // It is part of the scrolling content, so it scrolls away with the form.
                if (isPullRefreshHighlighterVisible)
                {
                    // Add reload text when pull-to-refresh is active
                    Row(
                        modifier = Modifier.fillMaxWidth(1f),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.Top
                    ) {
                        ReloadText()
                    }
                }
                ProfileTitle(stringResource(R.string.sta_vehicle_details))

                // Each dropdown is enabled only when dropdownStates holds true for its key, and a
                // missing key counts as disabled. A click opens the selection-list sheet with the
                // matching list type: Category, Make, Model, Color or Year. Model is additionally
                // gated by isEnableModel.
                Column(
                    modifier = Modifier
                        .padding(horizontal = 16.dp),
                    // Vertically arranged at the top
                    verticalArrangement = Arrangement.Top,
                    // Horizontally aligned to start
                    horizontalAlignment = Alignment.Start
                ) {
                    // Vehicle Type dropdown
                    CustomDropDown(
                        label = stringResource(R.string.sta_vehicle_type) + "*",
                        dropDownValue = uiState.selectedCategory.value?.vehicleCategory ?: "",
                        valueStyle = RtaOneTheme.typography.bodyRegular.copy(
                            color = color_53565A,
                            fontSize = 14.sp,
                            platformStyle = PlatformTextStyle(
                                includeFontPadding = false
                            ),
                        ),
                        onClick = { openSheet(VehicleDetailSheetType.SelectionListSheet(VehicleDetailStringListType.Category)) },
                        isEnable = uiState.dropdownStates.value[VehicleDetailScreenComponents.VehicleType] ?: false
                    )

                    // Model is selectable only once a make with a non-zero id and a name is chosen
                    val isEnableModel = uiState.selectedVehicleMake.value.let {
                        // Worked case: a null make gives a null id, which is not equal to 0, but
                        // its null name is null-or-blank, so the result is false. A make with id 0
                        // is false whatever its name. A make with id 7 and name "X" gives true.
                        if(it?.vehicleMakeId == 0 || it?.vehicleMake.isNullOrBlank()) false else true
                    }
                    // Vehicle Make dropdown
                    CustomDropDown(
                        label = stringResource(R.string.sta_vehicle_make) + "*",
                        dropDownValue = uiState.selectedVehicleMake.value?.vehicleMake ?: "",
                        valueStyle = RtaOneTheme.typography.bodyRegular.copy(
                            color = color_53565A,
                            fontSize = 14.sp,
                            platformStyle = PlatformTextStyle(
                                includeFontPadding = false
                            ),
                        ),
                        onClick = { openSheet(VehicleDetailSheetType.SelectionListSheet(VehicleDetailStringListType.Make)) },
                        isEnable = uiState.dropdownStates.value[VehicleDetailScreenComponents.VehicleMake] ?: false
                    )

                    // Vehicle Model dropdown
                    CustomDropDown(
                        label = stringResource(R.string.sta_vehicle_model) + "*",
                        dropDownValue = uiState.selectedVehicleModel.value?.vehicleModel ?: "",
                        valueStyle = RtaOneTheme.typography.bodyRegular.copy(
                            color = color_53565A,
                            fontSize = 14.sp,
                            platformStyle = PlatformTextStyle(
                                includeFontPadding = false
                            ),
                        ),
                        onClick = { openSheet(VehicleDetailSheetType.SelectionListSheet(VehicleDetailStringListType.Model)) },
                        isEnable = if(isEnableModel) uiState.dropdownStates.value[VehicleDetailScreenComponents.VehicleModel] ?: false else false
                    )

                    // Vehicle Color dropdown
                    CustomDropDown(
                        label = stringResource(R.string.sta_coluor) + "*",
                        dropDownValue = uiState.selectedVehicleColor.value?.vehicleColor ?: "",
                        valueStyle = RtaOneTheme.typography.bodyRegular.copy(
                            color = color_53565A,
                            fontSize = 14.sp,
                            platformStyle = PlatformTextStyle(
                                includeFontPadding = false
                            ),
                        ),
                        onClick = { openSheet(VehicleDetailSheetType.SelectionListSheet(VehicleDetailStringListType.Color)) },
                        isEnable = uiState.dropdownStates.value[VehicleDetailScreenComponents.Color] ?: false
                    )

                    // Vehicle Year dropdown
                    CustomDropDown(
                        label = stringResource(R.string.sta_year) + "*",
                        dropDownValue = uiState.selectedVehicleYear.value?.vehicleYear?.toString() ?: "",
                        valueStyle = RtaOneTheme.typography.bodyRegular.copy(
                            color = color_53565A,
                            fontSize = 14.sp,
                            platformStyle = PlatformTextStyle(
                                includeFontPadding = false
                            ),
                        ),
                        onClick = { openSheet(VehicleDetailSheetType.SelectionListSheet(VehicleDetailStringListType.Year)) },
                        isEnable = uiState.dropdownStates.value[VehicleDetailScreenComponents.Year] ?: false
                    )
                }

                // Both fields report edits through the same callback, and the Boolean tells them
                // apart: false for the chassis number and true for its confirmation.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 14.dp),
                    // Vertically arranged at the top
                    verticalArrangement = Arrangement.Top,
                    // Horizontally aligned to start
                    horizontalAlignment = Alignment.Start
                ) {

                    // Chassis Number input field
                    GenericTextInputLayout(
                        value = uiState.chassisNumberTF.value,
                        label = stringResource(R.string.sta_chessi_number) + "*",
                        hint = stringResource(R.string.sta_chessi_number),
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Text,
                            imeAction = ImeAction.Done
                        ), onValueChange = { onChangeChassisNumber(false, it) },
                        isEnable = uiState.dropdownStates.value[VehicleDetailScreenComponents.ChassisNumber] ?: false,
                        // Error state and message
                        isError = false,
                        errorText = "This is an error text"
                    )
                    // The spacer stays even while the confirmation field is hidden, so the gap
                    // above the buttons does not change when the field appears.
                    Spacer(Modifier.height(14.dp))
                    // Confirm Chassis Number input field
                    if(uiState.dropdownStates.value[VehicleDetailScreenComponents.ChassisNumber] == true)
                    {
                        // The confirmation field appears only when the chassis entry in
                        // dropdownStates is exactly true. That is the same condition that enables
                        // the main field, so this field is hard-coded as enabled.
                        GenericTextInputLayout(
                            value = uiState.confirmChassisNumberTF.value,
                            label = stringResource(R.string.sta_confirm_chessi_number) + "*",
                            hint = stringResource(R.string.sta_confirm_chessi_number),
                            keyboardOptions = KeyboardOptions(
                                keyboardType = KeyboardType.Text,
                                imeAction = ImeAction.Done
                            ), onValueChange = { onChangeChassisNumber(true, it) },
                            isEnable = true,
                            // Error state and message
                            isError = false,
                            errorText = "This is an error text"
                        )
                    }
                }

                // Action buttons row at the bottom
                Column(
                    modifier = Modifier.fillMaxWidth(1f).weight(.15f),
                    // Vertically arranged centered
                    verticalArrangement = Arrangement.Center,
                    // Horizontally aligned to start
                    horizontalAlignment = Alignment.Start
                ) {
                    // The bottom padding is zero, so the buttons rest directly on the weighted
                    // column's centred area with no extra bottom gap.
                    Box(modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 0.dp)) {
                        // Previous runs the screen's onPrevious, which pops the back stack. Next
                        // runs onNext, which goes to the view model. The enabled state of Next
                        // comes only from isEnableNextBtn, not from the form fields checked here.
                        ActionButtonsRow(
                            onCancel = onPrevious,
                            cancelActionLabel = stringResource(com.cysaria.common.R.string.common_previous),
                            onActionDone = onNext,
                            actionDoneLabel = stringResource(com.cysaria.common.R.string.common_next),
                            isActionDoneEnable = isEnableNextBtn
                        )
                    }
                }
            }
        }
    }
}

/**
 * The preview uses every default: a fresh ActiveTagVehicleDetailState and the guest flow, so it
 * shows 6 steps with the profile-details title. Each dropdown's enabled state depends on the
 * default dropdownStates map.
 */
@Preview
@Composable
private fun ShowPreview()
{

    VehicleDetailsComponent()
}
