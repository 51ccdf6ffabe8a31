/*
 * Shows a confirmation screen for moving a learning permit to the golden chance path and, once the
 * user confirms, submits that change and opens the pending application status screen. The public
 * composable gets a Hilt view model, collects its UI state and turns the view model's actions into
 * a ScreenCallbacks object. ScreenContent wraps the body in the shared modify-permit scaffold,
 * which receives the common part of the state and the error sheet reset. MainScreenContent lays
 * out a scrollable information area above a fixed pair of bottom buttons. The submit and the
 * contract download both use the guest auth and application reference number from the extra.
 */
package com.cysaria.vldl.drivingLicenseNew.learningFile.modify.golden

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavController
import com.cysaria.common.R
import com.cysaria.common.cards.RtaCardWithGrayBorder
import com.cysaria.common.components.GenericInfoBoxComponent
import com.cysaria.common.components.SubHeadBoldTitleTextView
import com.cysaria.common.components.buttons.BottomActionsHorizontalWithConfirmAndBack
import com.cysaria.common.components.screen.CommonScreenCallbacks
import com.cysaria.common.components.screen.ImmutableValue
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.utils.NavControllerUtils
import com.cysaria.vldl.dao.driverLicenseNew.issueNew.JourneyToGetNewDrivingLicense
import com.cysaria.vldl.drivingLicenseNew.learningFile.modify.common.ModifyLearningPermitCommonScreen
import com.cysaria.vldl.drivingLicenseNew.learningFile.modify.pendingApplication.ModifyLearningPermitPendingApplicationStatusScreenExtra
import com.cysaria.vldl.navigation.drivingLearningPermit.modify.ModifyLearningPermitPendingApplicationStatusScreenRoute

@Composable
fun ModifyProfileToGoldenChanceScreen(
    navController: NavController,
    extra: ModifyProfileToGoldenChanceScreenExtra,
    onClickBackButton: () -> Unit
) {
    // The view model comes from the current ViewModelStoreOwner, so it and its state survive
    // recomposition instead of being rebuilt each time.
    val viewModel: ModifyProfileToGoldenChanceViewModel = hiltViewModel()
    // Each new value emitted by uiState triggers recomposition of ScreenContent with the latest
    // state.
    val uiState by viewModel.uiState.collectAsState()

    ScreenContent(
        uiState = uiState,
        screenCallbacks = object : ScreenCallbacks {
            override val onResetIsShowErrorBottomSheet = viewModel::resetIsShowErrorBottomSheet
            override val onClickBackButton = onClickBackButton
            // The trailing lambda is handed to the view model as the success continuation, so
            // navigation happens only when the view model invokes it, not when the button is
            // pressed.
            override val onClickNextButton = {
                viewModel.callChangeToGoldenChanceSubmitRequest(
                    extra.guestLicensingAuth, extra.appReferenceNo
                ) {
                    // The parent is popped first and the status route is pushed afterwards, so the
                    // status screen lands on the stack that remains after the pop rather than on
                    // top of this screen.
                    NavControllerUtils.popBackStackOfParent(navController)
                    ModifyLearningPermitPendingApplicationStatusScreenRoute.navigateTo(
                        navController,
                        ModifyLearningPermitPendingApplicationStatusScreenExtra(
                            extra.guestLicensingAuth, extra.appReferenceNo
                        )
                    )
                }
            }
            // Tapping the terms text asks the view model to fetch and download the modified
            // training contract for the same application reference.
            override val onClickTermsAndConditionsText = {
                viewModel.getAndDownloadModifiedTrainingContractFile(
                    extra.guestLicensingAuth, extra.appReferenceNo
                )
            }
        }
    )
}

@Composable
private fun ScreenContent(
    uiState: ModifyProfileToGoldenChanceUiState,
    screenCallbacks: ScreenCallbacks
) {
    // The shared scaffold handles the title, back action, common state and error bottom sheet.
    // This screen supplies only the body as trailing content.
    ModifyLearningPermitCommonScreen(
        title = stringResource(id = R.string.label_learning_file_will_be_changed),
        onClickBackButton = screenCallbacks.onClickBackButton,
        state = uiState.commonUiState,
        onResetIsShowErrorBottomSheet = screenCallbacks.onResetIsShowErrorBottomSheet,
    ) {
        MainScreenContent(
            state = uiState,
            callbacks = screenCallbacks
        )
    }
}

@Composable
private fun MainScreenContent(
    state: ModifyProfileToGoldenChanceUiState,
    callbacks: ScreenCallbacks
) {
    // The outer column does not scroll, so the spacer and bottom buttons stay pinned while only
    // the inner column scrolls.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // verticalScroll comes before the horizontal padding, so the padding sits inside the
        // scrolling area.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // The bordered card groups the golden chance notice with the new license heading.
            RtaCardWithGrayBorder(
                modifier = Modifier.fillMaxWidth(),
                content = {
                    GenericInfoBoxComponent(
                        alertText = stringResource(id = R.string.label_applying_for_change_to_golden),
                        modifier = Modifier.padding(vertical = 16.dp),
                        alertTextStyle = RtaOneTheme.typography.subheadRegular
                    )
                    SubHeadBoldTitleTextView(
                        title = stringResource(id = R.string.label_new_license),
                    )
                }
            )

            GenericInfoBoxComponent(
                alertText = stringResource(id = R.string.label_move_to_golden_chance),
                modifier = Modifier.padding(vertical = 16.dp),
                alertTextStyle = RtaOneTheme.typography.subheadRegular,
            ) {
                // Color.Unspecified keeps the drawable's own colors instead of tinting it with the
                // default content color.
                Icon(
                    painter = painterResource(id = R.drawable.img_theory_exam_icon_text),
                    contentDescription = null,
                    tint = Color.Unspecified
                )
            }

            SubHeadBoldTitleTextView(title = stringResource(id = R.string.label_journey_new_license))
            JourneyNewDrivingLicenseView(journeyNewDrivingLicenseList = state.journeyDrivingLicenseList)
        }

        // A weight of 1f takes all leftover height, which pushes the action buttons to the bottom
        // when the content is short.
        Spacer(modifier = Modifier.weight(1f))

        // The confirm button is always enabled, so no input is checked before the submit request
        // is sent.
        BottomActionsHorizontalWithConfirmAndBack(
            isPositiveButtonEnabled = true,
            onClickBackButton = callbacks.onClickBackButton,
            onClickNextButton = callbacks.onClickNextButton
        )
    }
}

@Composable
private fun JourneyNewDrivingLicenseView(journeyNewDrivingLicenseList: ImmutableValue<List<JourneyToGetNewDrivingLicense>>?) {
    // If the wrapper or its value is null, nothing is drawn, and an empty list also draws no rows.
    journeyNewDrivingLicenseList?.value?.forEach { journey ->
        Row(
            modifier = Modifier.padding(8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                painter = painterResource(id = journey.icon),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = Color.Unspecified
            )
            Text(
                text = journey.title(LocalContext.current),
                style = RtaOneTheme.typography.caption1Regular,
            )
        }
    }
}

@Preview
@Composable
private fun ScreenTest_Preview() {
    // The preview uses a default UI state and test callbacks, so it renders without a view model
    // or navigation.
    ScreenContent(
        ModifyProfileToGoldenChanceUiState(),
        CommonScreenCallbacks.getTestScreenCallbacksInstance<ScreenCallbacks>()
    )
}
