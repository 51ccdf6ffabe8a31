/*
 * Compose screen that collects a mobile number, nationality, emirate, plate category, plate code
 * and plate number for a Salik PIN request. The entry composable gets a Hilt view model, collects
 * its ui state, wraps the view model handlers in a ScreenCallbacks object and calls initServices
 * through LaunchedEffectOneTime. ScreenContent places the form inside the shared retrieve-PIN
 * scaffold. Fields only read the ui state and report edits or selections back through callbacks,
 * so the view model owns all form data. Picker lists are fetched when a picker is opened while its
 * list is empty, and Next passes navigation to the view model's retrieve call as a callback.
 */
package com.cysaria.services.retrieveSalikPin.enterDetails

import androidx.annotation.StringRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.cysaria.common.R
import com.cysaria.common.bottomsheet.CommonTextInputWithDropDownIconAndListSheetComponent
import com.cysaria.common.components.CommonTextInputWithDropDownIconComponent
import com.cysaria.common.components.DefaultLabelTextView
import com.cysaria.common.components.GenericTextInputLayout
import com.cysaria.common.components.buttons.BottomActionsHorizontalLayout
import com.cysaria.common.components.passport.nationality.CommonNationalityTextInputComponent
import com.cysaria.common.components.screen.CommonScreenCallbacks
import com.cysaria.common.components.screen.ImmutableValue
import com.cysaria.common.dao.user.CountryResponse
import com.cysaria.common.utils.LaunchedEffectOneTime
import com.cysaria.common.utils.stringResourceAsRequired
import kotlinx.collections.immutable.toImmutableList
import com.cysaria.services.dao.salik.SalikIdDescriptionModel
import com.cysaria.services.retrieveSalikPin.common.RetrieveSalikPinCommonScreen

/**
 * Builds a new ScreenCallbacks object on each recomposition; every entry forwards to the view
 * model except back navigation, which goes straight to the caller.
 */
@Composable
fun RetrieveSalikPinEnterDetailsScreen(
    onClickBackButton: () -> Unit,
    onClickNextButton: (String) -> Unit
) {
    // :::::::::::::::::::::::::::::::::::::: Define Required Properties ::::::::::::::::::::::::::::::::::::::
    val viewModel = hiltViewModel<RetrieveSalikPinEnterDetailsViewModel>()

    // :::::::::::::::::::::::::::::::::::::: Define Screen State ::::::::::::::::::::::::::::::::::::::
    val uiState by viewModel.uiState.collectAsState()

    // :::::::::::::::::::::::::::::::::::::: Define Screen Callbacks ::::::::::::::::::::::::::::::::::::::
    val screenCallbacks = object : ScreenCallbacks {
        override val onResetIsShowErrorBottomSheet = viewModel::resetIsShowErrorBottomSheet
        override val onClickBackButton: () -> Unit = onClickBackButton
        // Inside this lambda, the call onClickNextButton(String) resolves to the screen's
        // parameter, not to this property, because local names take priority over members of the
        // object. uiState is a delegated state read, so fullMobileNumber is read when the callback
        // runs, not when the object is built.
        override val onClickNextButton: () -> Unit = {
            viewModel.callRetrieveSalikPinApi { onClickNextButton(uiState.fullMobileNumber) }
        }
        // Each of these four fetch calls passes false to the view model. The pickers trigger them
        // when their list is empty.
        override val callGetCountriesListFromApi: () -> Unit = { viewModel.getCountriesListFromApi(false) }
        override val callGetEmiratesListFromApi: () -> Unit = { viewModel.getEmiratesListFromApi(false) }
        override val callGetPlateCategoryListFromApi: () -> Unit = { viewModel.getPlateCategoryListFromApi(false) }
        override val callGetPlateCodeListFromApi: () -> Unit = { viewModel.getPlateCodeListFromApi(false) }
        override val onMobileNumberChange = viewModel::handleOnMobileNumberChanged
        override val onCountrySelected = viewModel::handleOnCountrySelected
        override val onEmirateSelected = viewModel::handleOnEmirateSelected
        override val onPlateCategorySelected = viewModel::handleOnPlateCategorySelected
        override val onPlateCodeSelected = viewModel::handleOnPlateCodeSelected
        override val onPlateNumberChanged = viewModel::handleOnPlateNumberChanged
    }

    // :::::::::::::::::::::::::::::::::::::: Handle Launched Effect ::::::::::::::::::::::::::::::::::::::
    LaunchedEffectOneTime { viewModel.initServices() }

    // :::::::::::::::::::::::::::::::::::::: UI Layout ::::::::::::::::::::::::::::::::::::::
    ScreenContent(uiState, screenCallbacks)
}

/**
 * Takes only state and callbacks, with no view model, so the preview below can render it with fake
 * values.
 */
@Composable
private fun ScreenContent(
    uiState: RetrieveSalikPinEnterDetailsUiState,
    screenCallbacks: ScreenCallbacks
) {
    // Errors are shown and dismissed by the shared scaffold, driven by commonUiState. Dismissing
    // calls back into the view model to reset the error flag.
    RetrieveSalikPinCommonScreen(
        title = stringResource(id = R.string.label_enter_details),
        onClickBackButton = screenCallbacks.onClickBackButton,
        state = uiState.commonUiState,
        onDismissError = screenCallbacks.onResetIsShowErrorBottomSheet
    ) {
        MainScreenContent(uiState, screenCallbacks)
    }
}

// :::::::::::::::::::::::::::::::::::::: Screen Layout ::::::::::::::::::::::::::::::::::::::
@Composable
private fun MainScreenContent(
    uiState: RetrieveSalikPinEnterDetailsUiState,
    screenCallbacks: ScreenCallbacks
) {
    // The outer column stacks the form above the bottom buttons. weight(1F) gives the form all
    // remaining height, so the buttons stay pinned while the form scrolls.
    Column {
        // Modifier order matters here. The top padding comes before verticalScroll, so it stays
        // fixed outside the scrolling area. The horizontal padding comes after it, so it applies
        // to the scrolled content.
        Column(
            modifier = Modifier
                .padding(top = 8.dp)
                .weight(1F)
                .verticalScroll(state = rememberScrollState())
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(26.dp)
        ) {
            ManageMobileNumberLayout(
                mobileCode = uiState.mobileCode,
                mobileNumberWithoutCode = uiState.mobileNumberWithoutCode,
                onMobileNumberChange = screenCallbacks.onMobileNumberChange,
            )
            // The selected country is passed as a lambda, so the component reads the current state
            // value each time it asks.
            ManageCommonNationalityTextInputComponent(
                countriesList = uiState.countriesListResponse,
                getSelectedCountry = { uiState.selectedCountry },
                onCountrySelected = { screenCallbacks.onCountrySelected(it) },
                fetchCountries = screenCallbacks.callGetCountriesListFromApi,
            )
            // The emirate picker appears only when the state flag allows it. AnimatedVisibility
            // animates it in and out.
            ManageCommonTextInputWithDropDownIconAndListSheetComponent(
                isVisible = uiState.isEmirateFieldVisible,
                textPlaceholder = R.string.common_emirate_placeholder,
                labelText = stringResource(id = R.string.common_emirates_dropDown_label),
                sheetTitleText = stringResource(id = R.string.common_select_text),
                itemsList = ImmutableValue(uiState.emiratesListResponse),
                getSelectedValue = { uiState.selectedEmirate },
                setSelectedValue = { screenCallbacks.onEmirateSelected(it) },
                itemLabel = { this.description ?: "" },
                fetchDataFromApi = screenCallbacks.callGetEmiratesListFromApi,
            )
            // The category picker is always shown, but it can be disabled by state. It lists the
            // filtered category list rather than a raw response.
            ManageCommonTextInputWithDropDownIconAndListSheetComponent(
                isVisible = true,
                isFieldEnabled = uiState.isPlateCategoryFieldEnabled,
                textPlaceholder = R.string.vehicle_details_category,
                labelText = stringResourceAsRequired(R.string.plate_category_label),
                sheetTitleText = stringResource(id = R.string.common_select_text),
                itemsList = ImmutableValue(uiState.filteredPlateCategoryList),
                getSelectedValue = { uiState.selectedPlateCategory },
                setSelectedValue = { screenCallbacks.onPlateCategorySelected(it) },
                itemLabel = { this.description ?: "" },
                fetchDataFromApi = screenCallbacks.callGetPlateCategoryListFromApi,
            )
            // The plate code picker is shown or hidden by state and uses the filtered code list.
            ManageCommonTextInputWithDropDownIconAndListSheetComponent(
                isVisible = uiState.isPlateCodeFieldVisible,
                textPlaceholder = R.string.common_plate_code_placeholder,
                labelText = stringResourceAsRequired(R.string.plate_code_label),
                sheetTitleText = stringResource(id = R.string.common_select_text),
                itemsList = ImmutableValue(uiState.filteredPlateCodeList),
                getSelectedValue = { uiState.selectedPlateCode },
                setSelectedValue = { screenCallbacks.onPlateCodeSelected(it) },
                itemLabel = { this.description ?: "" },
                fetchDataFromApi = screenCallbacks.callGetPlateCodeListFromApi,
            )
            // A null plate number is shown as an empty field. Every keystroke goes to the view
            // model, which owns the value.
            GenericTextInputLayout(
                title = stringResourceAsRequired(R.string.parking_plate_num),
                hint = stringResource(id = R.string.common_plate_number_placeholder),
                text = uiState.plateNumber ?: "",
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Done
                ),
                onTextValueChange = screenCallbacks.onPlateNumberChanged,
            )
        }
        // Next is enabled only by the state flag. Previous reuses the same back callback as the
        // toolbar.
        BottomActionsHorizontalLayout(
            isPositiveButtonEnabled = uiState.isNextButtonEnabled,
            positiveButtonTitle = stringResource(id = R.string.common_next),
            negativeButtonTitle = stringResource(id = R.string.common_previous),
            onClickBackButton = screenCallbacks.onClickBackButton,
            onClickNextButton = screenCallbacks.onClickNextButton
        )
    }
}

/**
 * The row shows a read-only dial code beside an editable local number. The two values are kept
 * separate in the state.
 */
@Composable
private fun ManageMobileNumberLayout(
    mobileCode: String?,
    mobileNumberWithoutCode: String?,
    onMobileNumberChange: (String) -> Unit
) {
    Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
        DefaultLabelTextView(labelText = stringResourceAsRequired(R.string.mobile_number))
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            // The code field is disabled and shows the code as its placeholder, for example
            // mobileCode "971" displays "+971" and null displays nothing. Calling .text drops the
            // 12sp span, so only the plain string reaches this label.
            CommonTextInputWithDropDownIconComponent(
                modifier = Modifier.width(96.dp),
                label = getSmallLabelAnnotatedString(R.string.common_code).text,
                placeholder = mobileCode?.let { "+$it" } ?: "",
                enabled = false,
            )
            // The number field keeps the styled title. A numeric keyboard is requested, but that
            // does not limit pasted text.
            GenericTextInputLayout(
                annotatedTitle = getSmallLabelAnnotatedString(R.string.mobile_number),
                isTitleRequired = true,
                hint = stringResource(id = R.string.common_mobile_number_input_placeholder),
                text = mobileNumberWithoutCode ?: "",
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Number,
                    imeAction = ImeAction.Done
                ),
                onTextValueChange = { onMobileNumberChange(it) },
            )
        }
    }
}

/**
 * Wraps the resource string in a single 12sp span.
 */
@Composable
private fun getSmallLabelAnnotatedString(@StringRes id: Int) = buildAnnotatedString {
    withStyle(style = SpanStyle(fontSize = 12.sp)) {
        append(stringResource(id))
    }
}

/**
 * The picker sheet opens either right away or once the countries list has been loaded.
 * isFieldEnabled defaults to true and is not passed on to the component.
 */
@Composable
private fun ManageCommonNationalityTextInputComponent(
    countriesList: List<CountryResponse>?,
    getSelectedCountry: () -> CountryResponse?,
    onCountrySelected: (CountryResponse) -> Unit,
    fetchCountries: () -> Unit,
    isFieldEnabled: Boolean = true,
) {
    // rememberSaveable keeps both flags across configuration changes, so a pending open request
    // survives a rotation while the fetch is still running.
    var isNationalitySelectorSheetVisible by rememberSaveable { mutableStateOf(false) }
    // Set when the user tapped the picker before any countries existed. It tells the effect below
    // to open the sheet once the list arrives.
    var openSheetAfterSuccess by rememberSaveable { mutableStateOf(false) }

    // countriesList is passed as the effect's key. When the effect runs with a non-null list while
    // a request is pending, it clears the request first, so the sheet is opened only once.
    LaunchedEffectOneTime(countriesList) {
        if (openSheetAfterSuccess && countriesList != null) {
            openSheetAfterSuccess = false
            isNationalitySelectorSheetVisible = true
        }
    }

    CommonNationalityTextInputComponent(
        isNationalitySelectorSheetVisible = isNationalitySelectorSheetVisible,
        onDismissNationalitySelectorSheet = { isNationalitySelectorSheetVisible = false },
        openNationalityPickerSheet = {
            if (countriesList == null) {
                // The flag is set before fetching, so a list that arrives quickly still finds the
                // request pending.
                openSheetAfterSuccess = true
                fetchCountries()
            } else {
                // Countries are already loaded, so the sheet opens directly.
                isNationalitySelectorSheetVisible = true
            }
        },
        countriesList = countriesList?.toImmutableList(),
        getSelectedValue = getSelectedCountry,
        setSelectedValue = onCountrySelected
    )
}

/**
 * The ColumnScope receiver is needed for the column-scoped AnimatedVisibility used below.
 * sheetTitleText falls back to labelText.
 */
@Composable
private fun <T> ColumnScope.ManageCommonTextInputWithDropDownIconAndListSheetComponent(
    isVisible: Boolean,
    isFieldEnabled: Boolean = true,
    @StringRes textPlaceholder: Int,
    labelText: String,
    sheetTitleText: String = labelText,
    itemsList: ImmutableValue<List<T>?>,
    getSelectedValue: () -> T?,
    setSelectedValue: (T) -> Unit,
    itemLabel: @Composable T.() -> String,
    fetchDataFromApi: () -> Unit
) {
    // When isVisible is false, the field leaves the layout entirely, not just disabled.
    AnimatedVisibility(visible = isVisible) {
        // A null list is shown as empty. Unlike the nationality picker, this one does not reopen
        // by itself after a fetch, so the user taps again once the items arrive.
        CommonTextInputWithDropDownIconAndListSheetComponent(
            modifier = Modifier,
            isFieldEnabled = isFieldEnabled,
            text = getSelectedValue,
            labelText = labelText,
            placeholder = stringResource(id = textPlaceholder),
            sheetTitleText = sheetTitleText,
            onTextValueChange = setSelectedValue,
            items = itemsList.value ?: emptyList(),
            itemLabel = itemLabel,
            openDialogOnTextInputClick = { items ->
                // Load the list when it is empty; the sheet only opens once items exist
                if (items.isEmpty()) { fetchDataFromApi() }
                items.isNotEmpty()
            }
        )
    }
}

// :::::::::::::::::::::::::::::::::::::: Preview ::::::::::::::::::::::::::::::::::::::

@Composable
@Preview
private fun ScreenTest_Preview() {
    // The preview fills only nationality, local number and emirate. Every other field keeps its
    // default from RetrieveSalikPinEnterDetailsUiState.
    val state = RetrieveSalikPinEnterDetailsUiState(
        selectedCountry = CountryResponse(
            code = "ARE",
            name = "United Arab Emirates",
            icaMapCode = null
        ),
        mobileNumberWithoutCode = "98754321",
        selectedEmirate = SalikIdDescriptionModel(
            id = 0,
            description = "Dubai"
        )
    )
    // Test callbacks from CommonScreenCallbacks stand in for the view model handlers, so the
    // preview needs no Hilt.
    val screenCallbacks = CommonScreenCallbacks.getTestScreenCallbacksInstance<ScreenCallbacks>()
    ScreenContent(state, screenCallbacks)
}
