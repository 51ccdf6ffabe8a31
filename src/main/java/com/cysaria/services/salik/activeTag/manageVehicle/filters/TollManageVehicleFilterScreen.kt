/*
 * Builds the Compose filter screen where the user narrows a managed-vehicle list by all entries,
 * by tag number, or by vehicle plate. TollManageVehicleFilterScreen wires a Hilt
 * TollManageVehicleFilterVM and a shared ViewModel from the route to stateless sections that read
 * TollManageVehicleFilterState and report edits back through lambdas. Text edits, criteria picks
 * and picker choices flow into the vm. The vm's uiState drives what is drawn: the chosen criteria
 * section, the loader, the error sheet and the lookup picker sheet. Reset and Apply at the bottom
 * call the vm to clear or save the filter.
 */
package com.cysaria.services.salik.activeTag.manageVehicle.filters

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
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
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.cysaria.common.R as CommonR
import com.cysaria.common.components.ActionButtonsRow
import com.cysaria.common.components.GenericTextInputLayout
import com.cysaria.common.components.RTATopAppbarTitleWithBackAndClose
import com.cysaria.common.components.customloader.AppLoaderLayout
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_7477BC
import com.cysaria.common.ui.theme.color_D1D2E9
import com.cysaria.common.ui.theme.color_E8E8F4
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.common.utils.LaunchedEffectOneTime
import com.cysaria.common.utils.RegexUtils
import com.cysaria.services.R
import com.cysaria.services.navigation.tag_activation.TollManageVehicleRoute
import com.cysaria.services.salik.activeTag.components.DetermineSelectionSheet
import com.cysaria.services.salik.activeTag.components.GeneralErrorBottomSheet
import com.cysaria.services.salik.activeTag.components.PickerActions
import com.cysaria.services.salik.activeTag.components.PlateLookUpTypes
import com.cysaria.services.salik.activeTag.manageVehicle.ActivateTagFilterCriteria
import com.cysaria.services.salik.activeTag.manageVehicle.ManageVehicleAndFilterSharedViewModel
import com.cysaria.services.salik.filter.SourceDetails
import com.cysaria.services.salik.filter.VehiclePlateDetailSection
import com.cysaria.services.salik.trips.RadioButtonOptionsRow

/**
 * The shared ViewModel defaults to the one the route resolves from navController, so the filter
 * and the vehicle list can exchange the same instance.
 */
@Composable
fun TollManageVehicleFilterScreen(
    navController: NavController,
    vm: TollManageVehicleFilterVM = hiltViewModel(),
    model: ManageVehicleAndFilterSharedViewModel = TollManageVehicleRoute.vehicleAndFilterSharedViewModel(
        navController
    )
) {
    var isInitialized by remember { mutableStateOf(true) }

    // Inside this effect, keyed on Unit, the vm receives the NavController and the shared model
    // before the flag is lowered.
    LaunchedEffectOneTime(Unit) {
        vm.setController(navController, model)
        isInitialized = false
    }

    // uiState is read once here for the Apply button, the loader and the error sheet, while the
    // sections below read vm.uiState directly; both refer to the same object.
    val uiState = vm.uiState
    val isSheetVisible = remember { mutableStateOf(false) }
    val onOpenRequest = {
        isSheetVisible.value = true
    }

    Scaffold(
        topBar = {
            RTATopAppbarTitleWithBackAndClose(
                leftIcon = CommonR.drawable.ic_back,
                onNavigationUp = { navController.popBackStack() },
                rightText = stringResource(CommonR.string.common_cancel),
                rightAction = { navController.popBackStack() },
                title = stringResource(R.string.fines_filters)
            )
        },
        containerColor = color_F6F6F6,
        content = { paddingValue ->
            Box(modifier = Modifier.fillMaxSize().padding(paddingValue)) {

                Column(modifier = Modifier.fillMaxSize()) {

                    // Together with the 0.15 weight in FilterBottomActions, this weight gives the
                    // scrollable filter content 85 percent of the height, so long plate forms
                    // scroll while the buttons stay in place.
                    Column(
                        modifier = Modifier.fillMaxWidth().weight(0.85f).verticalScroll(
                            rememberScrollState()
                        )
                    ) {
                        Spacer(
                            modifier = Modifier.height(1.dp).fillMaxWidth()
                                .background(color = color_D1D2E9)
                        )
                        // The tag and plate callbacks turn a null text into an empty string with
                        // orEmpty, so the vm only ever receives non-null values.
                        ScreenContent(
                            vm.uiState,
                            { vm.onSelectedFilterBy(it) },
                            { vm.onChangeTagNumber(it.orEmpty()) },
                            { vm.onChangePlateNumber(it.orEmpty()) },
                            {
                                // The requested sheet type is recorded in the vm first. The sheet
                                // itself appears through userSelectedSheet further down, not
                                // through the local flag.
                                vm.currentSheetType(it)
                                onOpenRequest()
                            }
                        )
                    }
                    // Reset goes into the cancel slot of the button row. Apply stays disabled
                    // until the vm sets isEnableApplyButton.
                    FilterBottomActions(
                        { vm.clearAndResetFilters() },
                        { vm.applyAndSaveFilter() },
                        uiState.isEnableApplyButton.value
                    )
                }


                // Loading Screen
                AppLoaderLayout(
                    isFullScreen = true,
                    isLoading = uiState.isLoading.value
                )
            }
        }
    )


    // General error bottom sheet
    when {
        // The error sheet is shown only while isShowErrorMessage is true. A missing error entity
        // or message shows empty text, and dismissing it calls resetErrorState.
        uiState.isShowErrorMessage.value -> {
            GeneralErrorBottomSheet(
                errorMessage = uiState.errorEntity.value?.errorMessage ?: "",
                onDismissRequest = vm::resetErrorState,
            )
        }
    }

    // Show plate, look up bottom sheets
    vm.uiState.userSelectedSheet.value?.let {
        // A non-null userSelectedSheet picks which lookup sheet to show. Each choice is routed to
        // the matching vm setter, and dismissing calls onResetUserSelectedSheet. The current
        // emirate is passed in as well.
        DetermineSelectionSheet(
            it,
            vm.uiState.tollLookResponse.value,
            PickerActions(
                onDismissRequest = vm::onResetUserSelectedSheet,
                onSelectCountry = vm::selectedCountry,
                onSelectEmirate = vm::selectedEmirate,
                onSelectCategory = vm::selectedCategory,
                onSelectPlateCode = vm::selectedPlateCode
            ),
            vm.uiState.selectedEmirate.value
        )
    }

}

/**
 * Stateless body with no-op default callbacks, so the preview can render it from a bare state
 * object.
 */
@Composable
private fun ScreenContent(
    state: TollManageVehicleFilterState = TollManageVehicleFilterState(),
    onSelectedFilterBy: (ActivateTagFilterCriteria) -> Unit = {},
    onChangeTagNumber: (String?) -> Unit = {},
    onChangePlateNumber: (String?) -> Unit = {},
    openSheet: (PlateLookUpTypes) -> Unit = {},
) {
    Column(
        modifier = Modifier.fillMaxWidth().wrapContentHeight(),
        content = {
            FilterCriteriaSection(onSelectedFilterBy, state.userSelectedFilterType.value)
            when (state.userSelectedFilterType.value) {
                // ALL shows only the criteria radio row and no input field. The else branch below
                // does the same for any other criteria value.
                ActivateTagFilterCriteria.ALL -> {}
                ActivateTagFilterCriteria.TAG_NUMBER -> {
                    FilterByTagIdSection(
                        stringResource(CommonR.string.common_by) + " " + stringResource(R.string.st_tag_number),
                        onValueChange = onChangeTagNumber,
                        state.tagNumberTextField.value
                    )
                }

                ActivateTagFilterCriteria.PLATE -> {
                    FilterByVehiclePlateSection(state, onChangePlateNumber, openSheet)
                }

                else -> {}
            }
        }
    )
}

/**
 * Keeps a local copy of the selection so the radio row updates at once, while still notifying the
 * caller.
 */
@Composable
private fun FilterCriteriaSection(
    onSelectedFilterBy: (ActivateTagFilterCriteria) -> Unit = {},
    defaultCurrentSelected: ActivateTagFilterCriteria? = null
) {
    val context = LocalContext.current
    // Local selected filter by cache
    var selectedFiltered: ActivateTagFilterCriteria? by remember(defaultCurrentSelected) {
        mutableStateOf(defaultCurrentSelected)
    }

    // Titles are resolved once with no key, so their order follows
    // ActivateTagFilterCriteria.values(), and a locale change during the composition is not picked
    // up.
    val criterias = remember {
        ActivateTagFilterCriteria.values().map {
            context.getString(it.title)
        }
    }

    // The radio row reports the display string, so it is mapped back to an enum by comparing
    // localized titles. If no title matches, the selection becomes null and the callback is
    // skipped. If two criteria share a title, find returns the first one.
    val filterSelection: (String) -> Unit = { localTitle ->
        selectedFiltered = ActivateTagFilterCriteria.values()
            .find { context.getString(it.title) == localTitle }

        selectedFiltered?.let { onSelectedFilterBy(it) }
    }

    ContentHeaderLabel(stringResource(R.string.fines_filters) + " " + stringResource(CommonR.string.common_by))
    Box(modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp)) {
        // With no selection, an empty string is passed as the selected label.
        RadioButtonOptionsRow(
            criterias,
            selectedFiltered?.let { stringResource(it.title) } ?: "",
            filterSelection,
            color_7477BC
        )
    }
}

/**
 * Tag input section. The raw text comes from the state, and every edit goes straight to
 * onValueChange.
 */
@Composable
private fun FilterByTagIdSection(
    sectionLabel: String = "",
    onValueChange: (String?) -> Unit,
    tagNumberTextField: String = ""
) {
    // An empty field is never flagged as an error. Non-empty text is invalid when TAG_NUMBER_REGEX
    // does not match the whole string. Keying remember on the text re-evaluates this on every
    // change.
    val isTagNumberInvalid = remember(tagNumberTextField) {
        mutableStateOf(if (tagNumberTextField.isNotEmpty()) !RegexUtils.TAG_NUMBER_REGEX.matches(tagNumberTextField) else false)
    }
    Column(modifier = Modifier) {
        ContentHeaderLabel(sectionLabel)
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 12.dp)

        ) {

            GenericTextInputLayout(
                value = tagNumberTextField,
                title = stringResource(R.string.tag_id_title),
                placeHolder = stringResource(R.string.st_filter_entrer_tag),
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Number,
                    imeAction = ImeAction.Done
                ),
                isError = isTagNumberInvalid.value,
                errorMessage = stringResource(R.string.st_filter_tag_error_msg),
                onValueChange = onValueChange
            )
        }
        Spacer(modifier = Modifier.height(10.dp))
    }
}

/**
 * Maps the picker selections in the state to display strings for the shared plate section. Any
 * unselected value shows as an empty string.
 */
@Composable
private fun FilterByVehiclePlateSection(
    state: TollManageVehicleFilterState,
    onChangePlateNumber: (String?) -> Unit = {},
    openSheet: (PlateLookUpTypes) -> Unit,
) {
    ContentHeaderLabel(stringResource(CommonR.string.common_by) + " " + stringResource(R.string.fines_plate_number))
    // isSelectedUAE is true only when the selected country's code equals "AE". isShowPlateCode is
    // true only when the category id equals 1. A null country or category makes each flag false.
    VehiclePlateDetailSection(
        details = SourceDetails(
            country = state.selectedCountry.value?.description ?: "",
            emirate = state.selectedEmirate.value?.description ?: "",
            category = state.selectedCategory.value?.description ?: "",
            plateCode = state.selectedPlateCode.value?.description ?: "",
            plateNumber = state.plateNumberTextField.value,
            isSelectedUAE = state.selectedCountry.value?.code == "AE",
            isShowPlateCode = state.selectedCategory.value?.id == 1
        ),
        onClickSheet = { openSheet(it) },
        onValueChange = onChangePlateNumber,
    )
    Spacer(modifier = Modifier.height(10.dp))
}

/**
 * Declared on ColumnScope so it can use weight inside the parent Column.
 */
@Composable
private fun ColumnScope.FilterBottomActions(
    onCancel: () -> Unit,
    onActionApply: () -> Unit,
    isEnableApplyButton: Boolean
) {
    // Arrangement.Center centres the button row vertically within its 15 percent share of the
    // height.
    Column(modifier = Modifier.fillMaxWidth().weight(0.15f), Arrangement.Center) {
        Box(
            modifier = Modifier.padding(
                start = 16.dp,
                top = 24.dp,
                end = 16.dp
            )
        ) {
            ActionButtonsRow(
                onCancel = onCancel,
                cancelActionLabel = stringResource(CommonR.string.reset_btn_title),
                actionDoneLabel = stringResource(CommonR.string.apply_btn_title),
                onActionDone = onActionApply,
                isActionDoneEnable = isEnableApplyButton
            )
        }
    }
}

/**
 * Section header drawn as a 36dp tinted strip with 16dp space above. The label is kept to one line
 * and ellipsized when it is too long.
 */
@Composable
private fun ContentHeaderLabel(labelTitle: String) {
    Row(
        modifier = Modifier
            .padding(top = 16.dp)
            .fillMaxWidth()
            .height(36.dp)
            .background(color_E8E8F4),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            labelTitle,
            style = RtaOneTheme.typography.semiBoldHeading.copy(
                color = pure_black_color,
                fontSize = 14.sp,
                platformStyle = PlatformTextStyle(
                    includeFontPadding = false
                )
            ),
            modifier = Modifier.padding(start = 16.dp),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}

/**
 * The preview renders only ScreenContent, with no vm or navigation, so every callback is a default
 * no-op.
 */
@PreviewLightDark
@Composable
fun PreviewFilters() {
    Column() {
        val state = TollManageVehicleFilterState()
        // Forces the PLATE criteria so the preview shows the plate section instead of the empty
        // ALL layout.
        state.userSelectedFilterType.value = ActivateTagFilterCriteria.PLATE
        ScreenContent(state)
    }
}
