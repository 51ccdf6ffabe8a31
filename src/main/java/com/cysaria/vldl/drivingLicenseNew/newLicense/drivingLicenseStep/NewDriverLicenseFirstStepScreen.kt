/*
 * Renders the first step of a new driver license application. It asks whether the applicant holds
 * a license from another country and, on YES, collects that license's country, an optional state,
 * categories, dates, possession and restriction answers. The entry composable gets a Hilt view
 * model, collects its UI state, starts the first countries load and builds a ScreenCallbacks
 * object that turns UI events into view-model requests. ScreenContent and its children only draw
 * from that state, and most form fields write straight into the MutableState objects it holds.
 * Picking a country or state reloads the global categories, and changing the selected categories
 * reloads the matching RTA categories.
 */
package com.cysaria.vldl.drivingLicenseNew.newLicense.drivingLicenseStep

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.cysaria.common.R
import com.cysaria.common.bottomsheet.CommonTextInputWithDropDownIconAndListSheetComponent
import com.cysaria.common.bottomsheet.custom.CommonModalBottomSheet
import com.cysaria.common.bottomsheet.custom.GenericListBottomSheet
import com.cysaria.common.components.CommonTextInputWithDropDownIconComponent
import com.cysaria.common.components.buttons.BottomActionsHorizontalWithProceedAndBack
import com.cysaria.common.components.chip.CommonChipsMultiSelectWithDropDownIconAndMultiSelectSheetComponent
import com.cysaria.common.components.passport.dateOfBirth.CommonDateOfBirthTextInputComponent
import com.cysaria.common.components.passport.nationality.CommonNationalityTextInputComponent
import com.cysaria.common.components.screen.CommonScreenCallbacks
import com.cysaria.common.components.yesNo.YesNoEnum
import com.cysaria.common.components.yesNo.YesNoLayoutComponent
import com.cysaria.common.dao.user.CountryResponse
import com.cysaria.common.dao.user.CountryStateResponse
import com.cysaria.common.dao.user.CountryStatesResponse
import com.cysaria.common.dao.user.getCountryResponseItemTestData
import com.cysaria.common.dao.user.getCountryResponseTestData
import com.cysaria.common.dao.user.countryStatesResponseTestData
import com.cysaria.common.dao.vldl.driverLicense.getGlobalDriverLicenseCategoryResponseTestData
import com.cysaria.common.dao.vldl.driverLicense.getRtaDriverLicenseCategoryResponseListTestData
import com.cysaria.common.utils.LaunchedEffectOneTime
import com.cysaria.common.ui.theme.ThemePreviews
import com.cysaria.common.utils.stringResourceAsRequired
import com.cysaria.vldl.dao.driverLicenseNew.getShortDriverCustomerInfoModelTestData
import com.cysaria.vldl.dao.driverLicenseNew.issueNew.foreignLicense.ForeignDrivingLicenseInfoSummaryModel
import com.cysaria.vldl.drivingLicenseNew.newLicense.common.NewDriverLicenseCommonScreen
import kotlinx.collections.immutable.toImmutableList

/**
 * Stateful entry point that joins the view model, the navigation callbacks and the stateless
 * content. Next either forwards null or submits the foreign license and forwards a summary built
 * from the latest UI state.
 */
@Composable
fun NewDriverLicenseFirstStepScreen(
    extra: NewDriverLicenseFirstStepScreenExtra,
    onClickBackButton: () -> Unit,
    onClickNextButton: (ForeignDrivingLicenseInfoSummaryModel?) -> Unit,
    isForeignLicenseAvailable: (Boolean) -> Unit,
) {
    val viewModel: NewDriverLicenseFirstStepViewModel = hiltViewModel()
    // This is a State wrapper, not a snapshot, so callbacks that read uiState.value when tapped
    // see the newest emission, not the one from when they were built.
    val uiState = viewModel.uiState.collectAsState()

    // Runs once per composition lifetime: the nationality is set before the first countries load,
    // and isSilentCall = true sets that request apart from later retries triggered by a click.
    LaunchedEffectOneTime {
        // The nationality comes from the customer info passed in through extra, not from anything
        // the user picks on this screen.
        viewModel.setUserNationality(extra.shortCustomerInfo.nationality)
        viewModel.getCountriesListFromApi(licensingAuth = extra.guestLicensingAuth, isSilentCall = true)
    }

    // Rebuilt on every recomposition; every lambda captures viewModel, extra and the uiState
    // wrapper, so none of them holds stale values.
    val screenCallbacks = object : ScreenCallbacks {
        override val isForeignLicenseAvailable: (Boolean) -> Unit = isForeignLicenseAvailable
        // Handed to NewDriverLicenseCommonScreen as its handler for resetting the error bottom
        // sheet.
        override val onResetIsShowErrorBottomSheet: () -> Unit = ResetIsShowErrorBottomSheetAction(viewModel)

        override val onClickBackButton = onClickBackButton

        // Retry path used when the country field is tapped with no list loaded yet; isSilentCall =
        // false sets it apart from the initial load.
        override val callGetCountriesListFromApi: () -> Unit = {
            viewModel.getCountriesListFromApi(licensingAuth = extra.guestLicensingAuth, isSilentCall = false)
        }

        // Fired after a country or state is picked and again when the last selected category is
        // refused removal.
        override val callCheckStatesThenGetGlobalDriverLicenseCategoriesFromApi: () -> Unit = {
            viewModel.checkStatesThenGetGlobalDriverLicenseCategoriesList(licensingAuth = extra.guestLicensingAuth)
        }

        // Fired after every change to the selected global categories, so the matching list follows
        // the current selection.
        override val callGetMatchingRtaDriverLicenseCategoriesFromApi: () -> Unit = {
            viewModel.getMatchingRtaDriverLicenseCategoriesList(licensingAuth = extra.guestLicensingAuth)
        }
        // Only an explicit NO skips the request; any other value, including an unanswered null,
        // goes through the submit branch.
        override val onClickNextButton: () -> Unit = {
            if (uiState.value.isHoldingGlobalDrivingLicense.value == YesNoEnum.NO) {
                // Proceed to next screen without calling API
                onClickNextButton(null)
            } else {
                // The trailing lambda is the success path, and only through it does this branch
                // reach onClickNextButton. The summary is built from uiState.value at completion
                // time, so it reflects edits made while the request was running.
                viewModel.callSubmitForeignDrivingLicenseRequest(licensingAuth = extra.guestLicensingAuth, applicationReferenceNo = extra.appReferenceNo) {
                    // - success
                    onClickNextButton(
                        uiState.value.toForeignDrivingLicenseInfoSummaryModel()
                    )
                }
            }
        }
    }

    // Passes the current snapshot, which lets the same stateless content also be drawn by the
    // preview.
    ScreenContent(
        uiState = uiState.value,
        extra = extra,
        screenCallbacks = screenCallbacks
    )
}

/**
 * Stateless wrapper that needs no view model, so both the real screen and the preview can call it.
 */
@Composable
private fun ScreenContent(
    uiState: NewDriverLicenseFirstStepUiState,
    extra: NewDriverLicenseFirstStepScreenExtra,
    screenCallbacks: ScreenCallbacks,
) {
    // The shared screen gets the toolbar, the title, the error bottom sheet state in commonUiState
    // and its reset callback, and the form goes in as its content.
    NewDriverLicenseCommonScreen(
        title = stringResource(R.string.driving_license_information_title),
        isShowToolBar = true,
        onClickBackButton = screenCallbacks.onClickBackButton,
        state = uiState.commonUiState,
        onResetIsShowErrorBottomSheet = screenCallbacks.onResetIsShowErrorBottomSheet,
    ) {
        MainScreenContent(
            state = uiState,
            extra = extra,
            callbacks = screenCallbacks
        )
    }
}

@Composable
private fun MainScreenContent(
    state: NewDriverLicenseFirstStepUiState,
    extra: NewDriverLicenseFirstStepScreenExtra,
    callbacks: ScreenCallbacks
) {
    // The outer column stacks the scrollable form, which takes all spare height through
    // weight(1f), above the bottom action bar, so the buttons stay visible while the form scrolls.
    Column {
        // Modifier order matters here. Top padding sits outside the scroll, so the gap stays put,
        // while horizontal padding is inside, so the scrolled content is inset. animateContentSize
        // smooths the jump when the YES fields appear or disappear.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .animateContentSize()
                .weight(1f)
                .padding(top = 8.dp)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // The yes/no question is always shown, whatever the answer.
            FirstYesNoLayout(state.isHoldingGlobalDrivingLicense, callbacks.isForeignLicenseAvailable)

            // NO and an unanswered null both leave only the question on screen; the fields below
            // exist only for YES.
            if (state.isHoldingGlobalDrivingLicense.value == YesNoEnum.YES) {
                //  Select Country of driving license
                ManageCommonNationalityTextInputComponent(
                    countriesList = state.countriesList,
                    onLoadCountries = callbacks.callGetCountriesListFromApi,
                    selectedCountry = { state.selectedLicenseOriginalCountry.value },
                    onCountrySelected = { country ->
                        state.onCountrySelected(country)
                        callbacks.callCheckStatesThenGetGlobalDriverLicenseCategoriesFromApi()
                    },
                    label = stringResourceAsRequired(R.string.label_driving_license_origin),
                    hint = stringResource(R.string.label_select_country),
                )

                //  Country of driving license selection -> show state selection if country has states
                ManageLicenseOriginalStateLayout(
                    scope = this,
                    isVisible = state.isShowLicenseOriginalStateOption,
                    countryStatesResponse = state.countryStatesResponse.value,
                    getSelectedValue = { state.selectedLicenseOriginalState.value },
                    setSelectedValue = { stateResponse ->
                        state.selectedLicenseOriginalState.value = stateResponse
                        callbacks.callCheckStatesThenGetGlobalDriverLicenseCategoriesFromApi()
                    }
                )


                //  License category multi select
                ForeignLicenseCategoryMultiSelectionLayout(state, callbacks)

                // License Issue Date
                LicenseIssueDateTextInputLayout(state.licenseIssueDate)

                // License Expiry Date
                LicenseExpiryDateTextInputLayout(state.licenseExpiryDate)

                //  Your nationality
                CommonTextInputWithDropDownIconComponent(
                    labelText = stringResourceAsRequired(R.string.label_your_nationality),
                    inputText = state.selectedNationality?.countryName,
                    isClickable = false,
                    onClick = {}
                )

                //  original license possession
                LicensePossessionYesNoLayout(state.isLicenseInYourPossession)

                //  original license restricted
                LicenseRestrictedYesNoLayout(state.isLicenseRestricted)
            }
        }

        // Enablement comes straight from the UI state, and Next goes through the callback that
        // decides whether to submit.
        BottomActionsHorizontalWithProceedAndBack(
            isPositiveButtonEnabled = state.isProceedButtonEnabled,
            onClickBackButton = callbacks.onClickBackButton,
            onClickNextButton = callbacks.onClickNextButton
        )
    }
}

/**
 * Writes the answer and notifies the parent only when it actually changes, so tapping the selected
 * answer again neither resets the state nor calls the parent a second time.
 */
@Composable
private fun FirstYesNoLayout(state: MutableState<YesNoEnum?>, isForeignLicenseAvailable: (Boolean) -> Unit) {
    YesNoLayoutComponent(
        question = stringResource(R.string.label_driving_license_other_country),
        selectedYesNoEnum = state.value,
        onItemClicked = {
            if (state.value != it) {
                state.value = it
                // For example, switching from NO to YES sends true and switching back sends false;
                // a first answer of NO after null sends false.
                isForeignLicenseAvailable(it == YesNoEnum.YES)
            }
        }
    )
}

/**
 * Takes the caller's ColumnScope so the ColumnScope overload of AnimatedVisibility is used, which
 * makes the state field expand and shrink vertically inside the form column.
 */
@Composable
private fun ManageLicenseOriginalStateLayout(scope: ColumnScope, isVisible: Boolean, countryStatesResponse: CountryStatesResponse?, getSelectedValue: () -> CountryStateResponse?, setSelectedValue: (CountryStateResponse) -> Unit) {
    with(scope) {
        AnimatedVisibility(visible = isVisible) {
            // A null response or a null states list both give an empty list, so the sheet still
            // opens with no entries.
            CommonTextInputWithDropDownIconAndListSheetComponent(
                labelText = stringResourceAsRequired(R.string.label_state),
                hintText = stringResource(R.string.label_select_state),
                items = countryStatesResponse?.states?: emptyList(),
                itemLabel = { CountryStateName(it)() },
                getSelectedValue = getSelectedValue,
                setSelectedValue = { selectedItem ->
                    setSelectedValue(selectedItem)
                },
            )
        }
    }
}

/**
 * The issue date is kept as a nullable String in the UI state and reuses the date-of-birth input
 * for picking.
 */
@Composable
private fun LicenseIssueDateTextInputLayout(state: MutableState<String?>) {
    CommonDateOfBirthTextInputComponent(
        getSelectedValue = { state.value },
        setSelectedValue = { state.value = it },
        labelText = stringResourceAsRequired(R.string.label_license_issue_date)
    )
}

/**
 * Works the same way as the issue date input, writing into the expiry date state.
 */
@Composable
private fun LicenseExpiryDateTextInputLayout(state: MutableState<String?>) {
    CommonDateOfBirthTextInputComponent(
        getSelectedValue = { state.value },
        setSelectedValue = { state.value = it },
        labelText = stringResourceAsRequired(R.string.label_license_expiry_date)
    )
}

/**
 * Unlike the first question, every tap writes the value, even when it is unchanged.
 */
@Composable
private fun LicensePossessionYesNoLayout(state: MutableState<YesNoEnum?>) {
    YesNoLayoutComponent(
        question = stringResource(R.string.label_original_license_possession),
        selectedYesNoEnum = state.value,
        onItemClicked = { state.value = it },
    )
}

@Composable
private fun LicenseRestrictedYesNoLayout(state: MutableState<YesNoEnum?>) {
    YesNoLayoutComponent(
        question = stringResource(R.string.label_original_license_restricted),
        selectedYesNoEnum = state.value,
        onItemClicked = { state.value = it }
    )
}

/**
 * Shows the global license category chips and, when matching RTA categories exist, a link that
 * opens a read-only sheet listing them. The sheet visibility is local, saveable state; the
 * category lists live in the UI state.
 */
@Composable
private fun ForeignLicenseCategoryMultiSelectionLayout(
    state: NewDriverLicenseFirstStepUiState,
    callbacks: ScreenCallbacks,
) {
    // A null list becomes empty, giving a count of 0, which hides the link.
    val matchingRtaLicenseCategories = state.matchingRtaLicenseCategories.orEmpty()
    // The sheet and chip content lambdas read through this delegate, so they always get the newest
    // list even if they were captured during an earlier composition.
    val currentMatchingRtaLicenseCategories by rememberUpdatedState(matchingRtaLicenseCategories)
    // The state object, not just its value, is kept so it can be passed to the clickable text that
    // opens the sheet. rememberSaveable keeps the sheet open across configuration changes.
    val isSheetVisibleState = rememberSaveable { mutableStateOf(false) }
    var isSheetVisible by isSheetVisibleState
    // The sheet only lists entries: onSelectedItem ignores the tap, and only a dismiss request
    // closes it.
    CommonModalBottomSheet(
        isSheetVisible = isSheetVisible,
        onDismissRequest = { isSheetVisible = false },
    ) {
        GenericListBottomSheet(
            title = stringResource(id = R.string.label_matching_categories),
            listItems = currentMatchingRtaLicenseCategories,
            onSelectedItem = { },
            itemLabel = { ForeignLicenseCategoryResponseName(it)() },
        )
    }
    // The chips stay disabled until the UI state marks the global categories field as enabled.
    CommonChipsMultiSelectWithDropDownIconAndMultiSelectSheetComponent(
        title = stringResourceAsRequired(R.string.label_license_category),
        subtitle = stringResource(R.string.label_select_categories),
        itemsList = state.globalLicenseCategories.orEmpty(),
        enabled = state.isGlobalLicenseCategoriesFieldEnabled,
        onSelectionChanged = { selectedItem ->
            state.selectedGlobalLicenseCategories.value = selectedItem
            callbacks.callGetMatchingRtaDriverLicenseCategoriesFromApi()
        },
        selectedItems = state.selectedGlobalLicenseCategories.value,
        canRemoveItemWhenSelected = { selectedItems ->
            val isEmpty = selectedItems.isEmpty()
            if (isEmpty) {
                // When the list handed in is empty, the global categories are requested again and
                // false is returned, so the chip is not removed; any non-empty list returns true
                // and allows the removal.
                callbacks.callCheckStatesThenGetGlobalDriverLicenseCategoriesFromApi()
            }
            // if result is true then remove item otherwise do nothing
            !isEmpty
        },
        itemText = { GlobalLicenseCategoryName(it)() },
        content = {
            val matchingCategoriesCount = currentMatchingRtaLicenseCategories.size
            AnimatedVisibility(visible = (matchingCategoriesCount > 0)) {
                // With, say, 3 matching categories, the text gets the count 3 and the sheet
                // visibility state, which it can set to open the sheet above. It is invoked with
                // the AnimatedVisibility scope.
                ForeignLicenseCategoryItemsClickableText(matchingCategoriesCount, isSheetVisibleState)(this)
            }
        }
    )
}

/**
 * Country picker that loads its list on demand. When tapped with no list loaded, it requests one
 * and opens the sheet only after that list arrives.
 */
@Composable
private fun ManageCommonNationalityTextInputComponent(
    countriesList: List<CountryResponse>?,
    onLoadCountries: () -> Unit,
    selectedCountry: () -> CountryResponse?,
    onCountrySelected: (CountryResponse) -> Unit,
    label: String,
    hint: String,
    isClickable: Boolean = true
) {
    // Both flags are saveable, so an open sheet or a pending open survives a configuration change.
    var isNationalitySelectorSheetVisible by rememberSaveable { mutableStateOf(false) }
    var openSheetAfterSuccess by rememberSaveable { mutableStateOf(false) }

    // Opens the sheet once the countries requested by a click have been loaded
    LaunchedEffectOneTime(countriesList) {
        // Both conditions are needed, so a list from the silent first load, when no tap is
        // pending, never opens the sheet by itself.
        if (openSheetAfterSuccess && countriesList != null) {
            // The pending flag is cleared before the sheet is shown, so a later change to the list
            // cannot reopen it.
            openSheetAfterSuccess = false
            isNationalitySelectorSheetVisible = true
        }
    }

    CommonNationalityTextInputComponent(
        isNationalitySelectorSheetVisible = isNationalitySelectorSheetVisible,
        onDismissNationalitySelectorSheet = { isNationalitySelectorSheetVisible = false },
        openNationalityPickerSheet = {
            if (countriesList == null) {
                // The request is remembered before loading so the effect above can open the sheet
                // once a non-null list arrives; an empty list is non-null and still opens it.
                openSheetAfterSuccess = true
                onLoadCountries()
            } else {
                isNationalitySelectorSheetVisible = true
            }
        },
        countriesList = countriesList?.toImmutableList(),
        getSelectedValue = selectedCountry,
        setSelectedValue = onCountrySelected,
        label = label,
        hint = hint,
        isClickable = isClickable
    )
}

/**
 * Design-time preview drawn across the theme variants named by the annotation.
 */
@ThemePreviews
@Composable
private fun ScreenTest_Preview() {
    TestScreen()
}

@Composable
private fun TestScreen() {
    // Every answer is filled in and the holding answer is YES, so the preview shows all fields. A
    // null guestLicensingAuth and test callbacks are enough because no request runs here.
    ScreenContent(
        uiState = NewDriverLicenseFirstStepUiState(
            countriesList = getCountryResponseTestData(),
            selectedLicenseOriginalCountry = mutableStateOf(getCountryResponseItemTestData()),
            countryStatesResponse = mutableStateOf(countryStatesResponseTestData),
            selectedLicenseOriginalState = mutableStateOf(null),
            globalLicenseCategories = getGlobalDriverLicenseCategoryResponseTestData(size = 5).filterNotNull(),
            selectedGlobalLicenseCategories = mutableStateOf(getGlobalDriverLicenseCategoryResponseTestData().filterNotNull()),
            matchingRtaLicenseCategories = getRtaDriverLicenseCategoryResponseListTestData().filterNotNull(),
            selectedNationality = getCountryResponseItemTestData(),
            licenseIssueDate = mutableStateOf("2020-05-12"),
            licenseExpiryDate = mutableStateOf("2028-05-13"),
            isLicenseInYourPossession = mutableStateOf(YesNoEnum.YES),
            isLicenseRestricted = mutableStateOf(YesNoEnum.NO),
            isHoldingGlobalDrivingLicense = mutableStateOf(YesNoEnum.YES)
        ),
        extra = NewDriverLicenseFirstStepScreenExtra(
            guestLicensingAuth = null,
            appReferenceNo = "23456432",
            shortCustomerInfo = getShortDriverCustomerInfoModelTestData()
        ),
        screenCallbacks = CommonScreenCallbacks.getTestScreenCallbacksInstance<ScreenCallbacks>()
    )
}
