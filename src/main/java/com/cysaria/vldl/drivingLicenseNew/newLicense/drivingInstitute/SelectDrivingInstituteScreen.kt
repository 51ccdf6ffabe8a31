/*
 * Shows the screen for choosing a driving school and then one of its branches, for a new licence
 * or for changing the school on a learning permit. The public screen gets a Hilt view model,
 * starts the data request once, and passes the collected state and callbacks to private
 * composables. Those composables draw the sort and name-search inputs, the institute cards and the
 * branch sheet. Choosing a branch sends a summary of the school and branch to the caller. The sort
 * choice, search text and selected school and branch live in mutable state holders inside the UI
 * state. The composables write to them directly rather than calling the view model.
 */
package com.cysaria.vldl.drivingLicenseNew.newLicense.drivingInstitute

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel

import com.cysaria.common.R
import com.cysaria.common.bottomsheet.CommonTextInputWithDropDownIconAndListSheetComponent
import com.cysaria.common.components.GenericInfoBoxComponent
import com.cysaria.common.components.GenericTextInputLayout
import com.cysaria.common.components.buttons.RtaPrimaryTextButtonWithEndIcon
import com.cysaria.common.components.screen.CommonScreenCallbacks
import com.cysaria.common.ui.theme.COLOR_BACKGROUND_GRAY
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_53565A
import com.cysaria.common.ui.theme.color_white
import com.cysaria.common.ui.theme.pure_blue_color
import com.cysaria.common.utils.LaunchedEffectOneTime
import com.cysaria.common.utils.roundedCornerBackgroundWithBorder
import com.cysaria.common.utils.toCurrencyAnnotatedString
import com.cysaria.common.utils.vldl.DrivingInstitutesUtils
import com.cysaria.common.utils.vldl.InfoSheetType
import com.cysaria.vldl.dao.driverLicenseNew.issueNew.DrivingInstituteInfoSummaryModel
import com.cysaria.vldl.dao.driverLicenseNew.issueNew.DrivingInstituteResponse
import com.cysaria.vldl.dao.driverLicenseNew.issueNew.DrivingSchoolSortByEnum
import com.cysaria.vldl.dao.driverLicenseNew.issueNew.getDrivingInstituteResponseTestList
import com.cysaria.vldl.drivingLicenseNew.newLicense.common.NewDriverLicenseCommonScreen

import kotlin.reflect.KFunction

@Composable
fun SelectDrivingInstituteScreen(
    extra: SelectDrivingInstituteScreenExtra,
    onClickBackButton: () -> Unit,
    onClickNextButton: (DrivingInstituteInfoSummaryModel) -> Unit
) {
    // The view model comes from Hilt, so it is scoped to the current navigation owner rather than
    // to this composable. Its state survives recomposition, and the request below is not repeated.
    val viewModel: SelectDrivingInstituteViewModel = hiltViewModel()
    // Each new value emitted by the view model's state flow recomposes everything below with the
    // new list, filters and common screen state.
    val uiState by viewModel.uiState.collectAsState()

    // Adapts the caller's lambdas and the view model method to one callbacks object, so the
    // private composables depend only on this interface and the preview can pass its own instance.
    val screenCallbacks = object : ScreenCallbacks {
        override val onResetIsShowErrorBottomSheet: () -> Unit =
            viewModel::resetIsShowErrorBottomSheet

        override val onClickBackButton: () -> Unit = onClickBackButton

        override val onClickNextButton: (DrivingInstituteInfoSummaryModel) -> Unit =
            { onClickNextButton(it) }
    }

    // The selection is reset before the institutes are requested, so a school or branch left over
    // from an earlier visit is not shown against the new list. The modify extra is passed along so
    // the view model knows which school the permit currently uses.
    LaunchedEffectOneTime {
        viewModel.resetSelectedData()
        viewModel.requestGetDrivingInstitutesAndBranchesList(
            appReferenceNo = extra.appReferenceNo,
            licensingAuth = extra.guestLicensingAuth,
            modifyInstituteExtra = extra.modifyInstituteExtra
        )
    }

    // Only the modify flow gets a screen title. Otherwise the title is null, and ScreenContent
    // shows the "select driving school" heading instead.
    val title = if (extra.modifyInstituteExtra != null)
        stringResource(R.string.label_modify_learning_permit)
    else null

    ScreenContent(
        extra = extra,
        uiState = uiState,
        title = title,
        screenCallbacks = screenCallbacks
    )
}

@Composable
private fun ScreenContent(
    extra: SelectDrivingInstituteScreenExtra,
    uiState: SelectDrivingInstituteUiState,
    title: String?,
    screenCallbacks: ScreenCallbacks
) {
    // The title and the heading are exclusive. A null or empty title becomes an empty title plus
    // the heading, while a real title suppresses the heading through takeIf. The info sheet type
    // follows the same modify check as the title.
    NewDriverLicenseCommonScreen(
        title = title ?: "",
        titleHeading = stringResource(R.string.label_select_driving_school).takeIf { title.isNullOrEmpty() },
        onClickBackButton = screenCallbacks.onClickBackButton,
        state = uiState.commonUiState,
        onResetIsShowErrorBottomSheet = screenCallbacks.onResetIsShowErrorBottomSheet,
        screenType = if (extra.modifyInstituteExtra != null)
            InfoSheetType.ModifyLearningPermit
        else InfoSheetType.NewDriverLicense
    ) {
        MainScreenContent(
            extra = extra,
            callbacks = screenCallbacks,
            state = uiState,
        )
    }
}

@Composable
private fun MainScreenContent(
    extra: SelectDrivingInstituteScreenExtra,
    callbacks: ScreenCallbacks,
    state: SelectDrivingInstituteUiState
) {
    Column(
        Modifier
            .padding(top = 8.dp)
            .background(COLOR_BACKGROUND_GRAY)
    ) {
        // The white strip holds the filter row. Its 16dp horizontal padding is applied outside
        // FilterBoxButtons, so the maxWidth measured there already excludes it.
        Box(
            Modifier
                .fillMaxWidth()
                .background(color = color_white)
                .padding(horizontal = 16.dp)
        ) {
            FilterBoxButtons(state)
        }
        Column(
            Modifier
                .padding(horizontal = 16.dp)
                .padding(top = 16.dp, bottom = 24.dp)
        ) {
            // Visibility of the branch sheet is kept apart from the selected institute. Dismissing
            // the sheet hides it, but the institute stays selected until another card is tapped.
            var showBottomSheet by remember { mutableStateOf(false) }
            // Tapping a card's branches button stores the institute, with its branches possibly
            // trimmed for the modify flow, as the selection and then opens the sheet for it.
            DrivingInstitutesListContent(
                list = state.filteredList,
            ) { drivingInstitute ->
                state.selectedDrivingInstitute.value =
                    validateInstituteAndFilterBranches(extra, drivingInstitute)
                showBottomSheet = true
            }
            // The sheet is composed only once an institute has been selected. Before any tap there
            // is nothing to show, even if showBottomSheet were true.
            state.selectedDrivingInstitute.value?.let { drivingInstitute ->
                 SelectDrivingBranchListBottomSheet(
                    licensingAuth = extra.guestLicensingAuth,
                    isVisible = showBottomSheet,
                    drivingInstitute = drivingInstitute,
                    onDismissRequest = { showBottomSheet = false },
                    getSelectedValue = { state.selectedInstituteBranch.value },
                    setSelectedValue = { branch ->
                        state.selectedInstituteBranch.value = branch
                        callbacks.onClickNextButton.invoke(
                            DrivingInstituteInfoSummaryModel(
                                instituteName = drivingInstitute.instituteName.orEmpty(),
                                instituteTradeLicenseNo = drivingInstitute.tradeLicense.orEmpty(),
                                branchTradeLicenseNo = branch.tradeLicense.orEmpty(),
                                branchName = branch.branchName.orEmpty(),
                                packageId = drivingInstitute.packages?.firstOrNull()?.packageID.orEmpty(),
                                price = drivingInstitute.startFrom?.toString().orEmpty()
                            )
                        )
                    }
                )
            }
        }
    }
}

/**
 * In the modify flow, removes the permit's current branch from that same school, so the user
 * cannot "change" to the branch they already have. For example, if the current school is A with
 * branch A-1, tapping school A with branches A-1 and A-2 yields a copy offering only A-2. Any
 * other school is returned unchanged, and the original response object is never altered, because
 * copy is used.
 */
private fun validateInstituteAndFilterBranches(
    extra: SelectDrivingInstituteScreenExtra,
    drivingInstitute: DrivingInstituteResponse
): DrivingInstituteResponse {
    val fromDrivingInstitute = extra.modifyInstituteExtra?.fromDrivingInstitute
    if (drivingInstitute.tradeLicense == fromDrivingInstitute?.instituteTradeLicenseNo) {
        return drivingInstitute.copy(
            branchesList = drivingInstitute.branchesList?.filter { branch ->
                branch.tradeLicense != fromDrivingInstitute?.branchTradeLicenseNo
            }
        )
    }
    return drivingInstitute
}

@Composable
private fun FilterBoxButtons(
    uiState: SelectDrivingInstituteUiState
) {
    // BoxWithConstraints supplies maxWidth, so the sort field can take exactly half of the row
    // less half the gap.
    BoxWithConstraints {
        // Half the available width minus half of the spacing between the two inputs
        val buttonWidth = remember(maxWidth) {
            (maxWidth / 2) - 12.dp.div(2)
        }
        // For a 360dp row, the sort field is 180 − 6 = 174dp, the gap is 12dp, and the weighted
        // search field takes the remaining 174dp, so both inputs are the same width.
        Row(
            Modifier
                .fillMaxWidth()
                .padding(vertical = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            CommonTextInputWithDropDownIconAndListSheetComponent(
                // the drop-down's field fills the width it is given: its half is its width
                Modifier.width(buttonWidth),
                label = stringResource(R.string.label_sort_by),
                placeholder = stringResource(R.string.label_sort_by),
                hint = stringResource(R.string.label_sort_by),
                items = uiState.sortTypeList,
                itemLabel = { sortType -> stringResource(sortType.titleRedId) },
                getSelectedItem = {
                    uiState.selectedSortTypeFilter.value
                },
                onSelectionChanged = {
                uiState.selectedSortTypeFilter.value = it
            })

            // Each keystroke is stored as the school-name filter. An empty string is shown when
            // the filter is still null.
            GenericTextInputLayout(
                modifier = Modifier.weight(1f),
                hint = stringResource(R.string.common_search),
                value = uiState.selectedFilterBySchoolName.value.orEmpty(),
                label = stringResource(R.string.label_school_name),
                isImeActionDone = true,
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Done
                ),
                onChange = {
                    uiState.selectedFilterBySchoolName.value = it
                }
            )
        }
    }
}

@Composable
private fun DrivingInstitutesListContent(
    list: List<DrivingInstituteResponse>?,
    onClickBranches: (DrivingInstituteResponse) -> Unit
) {
    // The info note is always the first item, even when the list is null or empty, so the user
    // then sees just the note.
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        item {
            DrivingInstructionText()
        }
        list?.let {
            // Items have no keys, so rows are tracked by position when the filtered list changes.
            items(it) { drivingInstitute ->
                DrivingInstituteItem(
                    response = drivingInstitute,
                    onClickBranches = onClickBranches,
                )
            }
        }
    }
}

/**
 * The note above the institute list: the prices shown are indicative.
 */
@Composable
private fun DrivingInstructionText() {
    GenericInfoBoxComponent(alertText = stringResource(R.string.info_prices_are_indicative))
}

@Composable
internal fun DrivingInstituteItem(
    response: DrivingInstituteResponse,
    onClickBranches: (DrivingInstituteResponse) -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 107.dp)
            .roundedCornerBackgroundWithBorder(
                backgroundColor = color_white, cornerSize = 8.dp
            )
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Column(
            Modifier.weight(1f)
        ) {
            // The logo is looked up by the institute's trade licence. The name is shown as text
            // only when no icon is known for that licence.
            val icon = DrivingInstitutesUtils.getDrivingInstituteIcon(
                response.tradeLicense
            )
            if (icon != null) {
                DrivingInstitutesUtils.DrivingInstituteImageView(
                    iconId = icon,
                )
            } else {
                Text(
                    text = response.instituteName.orEmpty(),
                    style = RtaOneTheme.typography.bodyBold
                )
            }

            // The earliest road-test line is added only when the response carries a date, and the
            // date is formatted into the string resource.
            response.firstAvailableAppointmentDate?.let {
                Text(
                    text = stringResource(R.string.label_earliest_road_test_appointment, it),
                    modifier = Modifier.padding(top = 12.dp),
                    style = RtaOneTheme.typography.caption1RegularGray
                )
            }
        }
        Column(
            horizontalAlignment = Alignment.End,
        ) {
            Text(
                text = stringResource(R.string.label_starting_from),
                style = RtaOneTheme.typography.caption1Regular,
                color = color_53565A
            )
            Spacer(
                modifier = Modifier.height(12.dp),
            )
            // The starting price is turned into a string and then into styled currency text, with
            // tightened letter spacing, at 20sp.
            Text(
                text = response.startFrom.toString().toCurrencyAnnotatedString(
                    letterSpacing = -0.08f,
                ),
                style = RtaOneTheme.typography.title2Bold.copy(
                    fontSize = 20.sp
                )
            )
            Spacer(
                modifier = Modifier.height(16.dp),
            )
            // The button passes the unmodified response up. Branch trimming for the modify flow
            // happens in the caller, not here.
            RtaPrimaryTextButtonWithEndIcon(
                modifier = Modifier.align(Alignment.End),
                text = stringResource(R.string.label_branches),
                onClicked = {
                    onClickBranches(response)
                },
            )
        }
    }
}

@Composable
private fun ScreenTest_Preview() {
    // Renders the content with an empty reference number, no modify extra, the name sort
    // preselected and the test institute list, so the screen can be inspected without the view
    // model.
    ScreenContent(
        extra = SelectDrivingInstituteScreenExtra("", null),
        uiState = SelectDrivingInstituteUiState(
            selectedSortTypeFilter = remember { mutableStateOf(DrivingSchoolSortByEnum.NAME) },
            originalDrivingInstituteList = getDrivingInstituteResponseTestList()
        ),
        title = "",
        screenCallbacks = CommonScreenCallbacks.getTestScreenCallbacksInstance()
    )
}
