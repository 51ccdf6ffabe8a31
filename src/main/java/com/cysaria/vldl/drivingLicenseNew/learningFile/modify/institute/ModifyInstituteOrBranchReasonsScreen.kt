/*
 * Shows the screen where the user gives a reason for transferring and picks whether to move to
 * another institute or to another branch. The route extra feeds a one-time `initiateNeededData`
 * call, and the collected `uiState` drives everything below it. `ScreenContent` wraps the form in
 * the shared modify-permit screen, which handles back and error sheets. The form renders only once
 * both the reasons list and the schools response are present. The reason and option selections
 * live in `MutableState` objects inside `uiState`, which the input components write to directly.
 * Proceed submits the reason, then navigates to the change-institute route.
 */
package com.cysaria.vldl.drivingLicenseNew.learningFile.modify.institute

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavController

import com.cysaria.common.R
import com.cysaria.common.bottomsheet.CommonTextInputWithDropDownIconAndListSheetComponent
import com.cysaria.common.components.SubHeadBoldTitleTextView
import com.cysaria.common.components.buttons.BottomActionsHorizontalWithProceedAndBack
import com.cysaria.common.components.screen.CommonScreenCallbacks
import com.cysaria.common.dao.DomainValueResponse
import com.cysaria.common.dao.DomainValuesResponse
import com.cysaria.common.radioButtons.CustomSpacer
import com.cysaria.common.radioButtons.RadioButtonBoxWithTextAndDescription
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.utils.LaunchedEffectOneTime
import com.cysaria.common.utils.vldl.DrivingInstitutesUtils
import com.cysaria.vldl.dao.driverLicenseNew.issueNew.DrivingSchoolsResponse
import com.cysaria.vldl.dao.driverLicenseNew.issueNew.DrivingInstituteBranchResponse
import com.cysaria.vldl.dao.driverLicenseNew.issueNew.DrivingInstituteResponse
import com.cysaria.vldl.drivingLicenseNew.learningFile.modify.common.ModifyLearningPermitCommonScreen
import com.cysaria.vldl.navigation.drivingLearningPermit.modify.ChangeDrivingInstituteScreenExtra
import com.cysaria.vldl.navigation.drivingLearningPermit.modify.ModifyInstituteOrBranchScreenRoute

import kotlin.reflect.KFunction0

@Composable
fun ModifyInstituteOrBranchReasonsScreen(
    navController: NavController,
    extra: ModifyInstituteOrBranchReasonsScreenExtra,
    onClickBackButton: () -> Unit,
) {

    // `hiltViewModel()` gives the view model scoped to the current navigation back-stack entry, so
    // it survives recomposition of this screen.
    val viewModel: ModifyInstituteOrBranchReasonsViewModel = hiltViewModel()

    // This is kept as a `State` rather than unwrapped, so the submit callback below reads
    // `uiState.value` at call time and sees the latest selections, not those from when the
    // callback was composed.
    val uiState = viewModel.uiState.collectAsState()

    // initiate the data needed for the current institute / branch
    LaunchedEffectOneTime {
        // Passes the route's licensing authority, reference number, institute name and branch
        // trade license. Until the resulting state has a reasons list and a schools response,
        // `MainScreenContent` draws nothing.
        viewModel.initiateNeededData(
            extra.licensingAuth,
            extra.appReferenceNo,
            extra.drivingInstituteName,
            extra.branchTradeLicenseNo
        )
    }

    // Groups the callbacks handed down the tree: back is passed straight through, and the
    // error-sheet reset is bound to the view model's method reference.
    val screenCallbacks =
        object : ScreenCallbacks {
            override val onResetIsShowErrorBottomSheet: KFunction0<Unit> = viewModel::resetIsShowErrorBottomSheet
            override val onClickBackButton: () -> Unit = onClickBackButton
            // Navigation happens only inside the lambda given to `callSubmitReasonRequest`. If the
            // current institute summary or the chosen option is null at that point, the lambda
            // returns early and the user stays here.
            override val onClickNextButton: () -> Unit = {
                viewModel.callSubmitReasonRequest(extra.licensingAuth, extra.appReferenceNo) {
                    val drivingInstituteOrBranchSummaryModel =
                        uiState.value.currentDrivingInstituteSummaryModel
                            ?: return@callSubmitReasonRequest
                    val drivingOtherInstituteOrBranchEnum =
                        uiState.value.selectedOtherInstituteOrBranchEnum.value
                            ?: return@callSubmitReasonRequest
                    // The current institute becomes the "from" side of the change, and the
                    // licensing authority travels under the `guestLicensingAuth` name.
                    ModifyInstituteOrBranchScreenRoute.navigateTo(
                        navController,
                        ChangeDrivingInstituteScreenExtra(
                            appReferenceNo = extra.appReferenceNo,
                            guestLicensingAuth = extra.licensingAuth,
                            fromDrivingInstitute = drivingInstituteOrBranchSummaryModel,
                            otherInstituteOrBranchEnum = drivingOtherInstituteOrBranchEnum
                        )
                    )
                }
            }
        }

    ScreenContent(
        uiState = uiState.value,
        screenCallbacks = screenCallbacks,
    )
}

@Composable
private fun ScreenContent(
    uiState: ModifyInstituteOrBranchReasonsUiState,
    screenCallbacks: ScreenCallbacks,
) {
    // `commonUiState` carries the shared screen state, such as the error bottom sheet that the
    // reset callback clears.
    ModifyLearningPermitCommonScreen(
        onClickBackButton = screenCallbacks.onClickBackButton,
        state = uiState.commonUiState,
        onResetIsShowErrorBottomSheet = screenCallbacks.onResetIsShowErrorBottomSheet,
        content = {
            MainScreenContent(
                callbacks = screenCallbacks,
                state = uiState,
            )
        }
    )
}

@Composable
private fun MainScreenContent(
    state: ModifyInstituteOrBranchReasonsUiState,
    callbacks: ScreenCallbacks,
) {
    // These guards leave the content blank while loading. An empty but non-null `domainValues`
    // list still passes, as the preview shows.
    if (state.reasonsList?.domainValues == null) return
    if (state.drivingSchoolsResponse == null) return
    Column() {
        // `weight(1f)` lets the scrolling area take all the height left over, which keeps the
        // action buttons pinned below it instead of scrolling away.
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState())
        ) {
            Row(
                modifier = Modifier.padding(16.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top
            ) {

                // When an icon exists for the institute's trade license number, the icon replaces
                // the label and name. The `run` fallback fires only when `getDrivingInstituteIcon`
                // returns null.
                DrivingInstitutesUtils.getDrivingInstituteIcon(
                    state.currentDrivingInstituteSummaryModel?.instituteTradeLicenseNo,
                )?.let {
                    DrivingInstitutesUtils.DrivingInstituteImageView(iconId = it)
                } ?: run {
                    TitleDescriptionLayout(
                        title = R.string.label_driving_institute,
                        description = state.currentDrivingInstituteSummaryModel?.instituteName,
                        horizontalAlignment = Alignment.Start
                    )
                }

                // This flexible spacer pushes the branch block to the far edge of the row.
                Spacer(modifier = Modifier.weight(1f))

                // The 150dp cap stops a long branch name from crowding out the institute side.
                TitleDescriptionLayout(
                    modifier = Modifier.widthIn(max = 150.dp),
                    title = R.string.label_branch,
                    description = state.currentDrivingInstituteSummaryModel?.branchName,
                    horizontalAlignment = Alignment.End
                )
            }


            // The dropdown writes the picked reason straight into `selectedReason`, with no view
            // model call in between.
            TextInputWithDropDownIconComponent(
                response = state.reasonsList,
                state = state.selectedReason,
            )

            SubHeadBoldTitleTextView(
                title = stringResource(R.string.label_change_school_or_branch),
                modifier = Modifier.padding(horizontal = 16.dp),
            )

            // The counts are only format arguments for the option descriptions; they do not enable
            // or disable either option.
            HandleOtherInstituteOrBranchSelectionRadioButtonGroup(
                state = state.selectedOtherInstituteOrBranchEnum,
                differentBranchesCount = state.differentBranchesCount,
                differentInstitutesCount = state.differentInstitutesCount
            )
        }
        // `isEnablePositiveButton` comes precomputed in the state; nothing in this file derives it
        // from the selections.
        BottomActionsHorizontalWithProceedAndBack(
            isPositiveButtonEnabled = state.isEnablePositiveButton,
            onClickBackButton = callbacks.onClickBackButton,
            onClickNextButton = callbacks.onClickNextButton
        )
    }

}

@Composable
private fun TitleDescriptionLayout(
    modifier: Modifier = Modifier,
    title: Int,
    description: String?,
    horizontalAlignment: Alignment.Horizontal,
) {
    Column(modifier = modifier) {
        Text(
            text = stringResource(title), modifier = Modifier.align(horizontalAlignment),
            style = RtaOneTheme.typography.caption1RegularGray
        )
        CustomSpacer(6.dp)
        // A null description shows as empty text, so the block keeps both rows and its height.
        Text(
            text = description ?: "", modifier = Modifier.align(horizontalAlignment),
            style = RtaOneTheme.typography.body1SemiBold
        )
    }
}

@Composable
private fun TextInputWithDropDownIconComponent(
    response: DomainValuesResponse,
    state: MutableState<DomainValueResponse?>,
) {
    // A null `domainValues` becomes an empty list, and an item with no description gets an empty
    // title. `getSelectedItem` reads the state lazily, so the sheet always shows the current pick.
    CommonTextInputWithDropDownIconAndListSheetComponent(
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp,),
        buttonHeadingText = stringResource( R.string.label_reason_for_transfer),
        buttonHintText = stringResource(R.string.label_select_reason),
        listToSelectFrom = response.domainValues ?: emptyList(),
        getItemTitle = { it.description ?: "" },
        getSelectedItem = { state.value },
        setSelectedValue = { state.value = it },
    )
}

@Composable
private fun HandleOtherInstituteOrBranchSelectionRadioButtonGroup(
    state: MutableState<OtherInstituteOrBranchEnum?>,
    differentBranchesCount: Int,
    differentInstitutesCount: Int,
) {
    // The list is built once per composition and follows enum declaration order, which sets the
    // order of the radio boxes on screen.
    val otherInstituteOrBranchList = remember {
        OtherInstituteOrBranchEnum.values().toList()
    }
    otherInstituteOrBranchList.forEach { otherInstituteOrBranch ->
        RadioButtonBoxWithTextAndDescription(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            isSelected = otherInstituteOrBranch == state.value,
            onClick = {
                if (state.value != otherInstituteOrBranch) {
                    state.value = otherInstituteOrBranch
                }
            },
            title = stringResource(otherInstituteOrBranch.title),
            description = if (otherInstituteOrBranch == OtherInstituteOrBranchEnum.OTHER_INSTITUTE)
                stringResource(otherInstituteOrBranch.description, differentInstitutesCount) else
                stringResource(otherInstituteOrBranch.description, differentBranchesCount),
            borderWidth = 2.dp,
        )
        // The 12dp gap follows every box, including the last one.
        Spacer(Modifier.height(12.dp))
    }
}

@Composable
private fun ScreenTest_Preview() {
    // Sample data: one institute with exactly one branch.
    val maskedEmiratesDrivingInstitutesResponseTestList = listOf(
        DrivingInstituteResponse(
            instituteName = "Belhasa Driving Center", website = null, mainBranchName = "Nad Al Hamar",
            startFrom = 4415, tradeLicense = "3403", packages = null,
            branchesList = listOf(DrivingInstituteBranchResponse("Nad Al Hamar", "528447", null, null)),
        )
    )

    val currentInstitute = maskedEmiratesDrivingInstitutesResponseTestList.first()

    // `branchesList` is built non-null with one element just above, so `!!` and `first()` hold
    // here.
    val currentBranch = currentInstitute.branchesList!!.first()

    val drivingSchoolsResponse = DrivingSchoolsResponse(
        maskedEmiratesDrivingInstitutesResponseTestList,
    )

    // An empty but non-null list passes the `MainScreenContent` guard, leaving the reason dropdown
    // with nothing to choose.
    val reasonsList = DomainValuesResponse(
        listOf()
    )

    // Starts with the other-institute option already selected, so the radio group renders with a
    // selection.
    val state = remember {
        mutableStateOf<OtherInstituteOrBranchEnum?>(OtherInstituteOrBranchEnum.OTHER_INSTITUTE)
    }

    // Fields not named here keep the `ModifyInstituteOrBranchReasonsUiState` defaults.
    val uiState = ModifyInstituteOrBranchReasonsUiState(
        reasonsList = (reasonsList),
        drivingSchoolsResponse = (drivingSchoolsResponse),
        currentBranchTradeLicenseNo = currentBranch.tradeLicense,
        selectedOtherInstituteOrBranchEnum = state,
    )

    // Test callbacks stand in for the view model and navigation wiring that
    // `ModifyInstituteOrBranchReasonsScreen` builds.
    ScreenContent(
        uiState = uiState,
        screenCallbacks = CommonScreenCallbacks.getTestScreenCallbacksInstance(),
    )
}
