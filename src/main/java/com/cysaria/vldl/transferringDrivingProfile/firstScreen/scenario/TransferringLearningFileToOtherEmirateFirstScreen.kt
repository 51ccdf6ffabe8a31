/*
 * Shows the first step of transferring a learning file to another emirate. On first composition it
 * asks the view model for the file summary and renders it through the shared base first screen.
 * The proceed action asks the view model to create the journey. Once the state holds both a
 * create-journey response and a summary, the screen clears the response and navigates to the
 * reason-for-transfer screen with auth, the reference number, a short form of the summary and the
 * progress list. The stateless content composable is kept apart from the view-model wiring so the
 * preview can render it with test data.
 */
package com.cysaria.vldl.transferringDrivingProfile.firstScreen.scenario

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController

import com.cysaria.common.R
import com.cysaria.common.cards.RtaCardWithGrayBorder
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.utils.LaunchedEffectOneTime
import com.cysaria.common.utils.ProceedIfNotNull
import com.cysaria.vldl.dao.driver.detailedInfo.DrivingLearningFileSummaryModel
import com.cysaria.vldl.dao.driver.detailedInfo.ShortDrivingLearningFileSummaryModel
import com.cysaria.vldl.dao.driver.detailedInfo.drivingLearningFileSummaryModelTestData
import com.cysaria.vldl.dao.driver.detailedInfo.toShortModel
import com.cysaria.vldl.dao.transferringDrivingProfile.LearningFileProgressResponse
import com.cysaria.vldl.dao.transferringDrivingProfile.TransferDrivingProfileCreateJourneyModel
import com.cysaria.vldl.navigation.transferringDrivingProfile.TransferringLearningFileReasonForTransferScreenRoute
import com.cysaria.vldl.transferringDrivingProfile.common.MyRowTextItemWeighted
import com.cysaria.vldl.transferringDrivingProfile.firstScreen.TransferringDrivingProfileFirstScreenUiState
import com.cysaria.vldl.transferringDrivingProfile.firstScreen.TransferringDrivingProfileFirstScreenViewModel
import com.cysaria.vldl.transferringDrivingProfile.reasonForTransfer.TransferringLearningFileReasonForTransferScreenExtra

@Composable
fun TransferringLearningFileToOtherEmirateFirstScreen(
    navController: NavController,
    onClickBackButton: () -> Unit,
    auth: LicensingAuth?,
    referenceNo: String,
    learningFileProgressList: List<LearningFileProgressResponse>,
) {
    // Delegating through rememberUpdatedState lets the navigation lambda read the latest auth,
    // referenceNo and progress list passed in on recomposition, rather than the values captured on
    // the first composition.
    val navigateNext: (ShortDrivingLearningFileSummaryModel) -> Unit by rememberUpdatedState { model: ShortDrivingLearningFileSummaryModel ->
        TransferringLearningFileReasonForTransferScreenRoute.navigateTo(
            navController,
            TransferringLearningFileReasonForTransferScreenExtra(
                auth,
                referenceNo,
                model,
                learningFileProgressList
            )
        )
    }

    val viewModel: TransferringDrivingProfileFirstScreenViewModel = hiltViewModel()

    // The effect is keyed on Unit, a key that never changes, so changing auth or referenceNo gives
    // it no reason to restart.
    LaunchedEffectOneTime(Unit) {
        viewModel.getTransferLearningFileToOtherEmiratesFileSummary(auth, referenceNo)
    }

    // collectAsState recomposes this screen each time the view model emits a new UI state, which
    // is what re-runs the navigation check below.
    val state by viewModel.uiState.collectAsState()
    val createJourneyApiResponse = state.createJourneyApiResponse
    // Navigation fires only once the create-journey response is non-null; if the summary model is
    // still null at that point, nothing happens and the user stays on this screen. The response
    // is consumed once navigation starts.
    createJourneyApiResponse.value.ProceedIfNotNull { _: TransferDrivingProfileCreateJourneyModel ->
        state.learningFileSummaryModel
            ?.let {
                // The navigation check runs during composition, so every recomposition repeats it.
                // Clearing the response before navigating keeps a recomposition that happens while
                // navigation is in progress from pushing the next screen a second time.
                createJourneyApiResponse.value = null
                // The summary is converted with toShortModel because the next screen's extra takes
                // the short model, not the full summary.
                navigateNext(it.toShortModel())
            }
    }

    TransferringLearningFileToOtherEmirateFirstScreenContent(
        state = state,
        model = state.learningFileSummaryModel,
        onResetIsShowErrorBottomSheet = viewModel::resetIsShowErrorBottomSheet,
        onClickBackButton = onClickBackButton,
        onClickYesWithProceedButton = {
            viewModel.callTransferringLearningFileToOtherEmirateCreateJourney(
                auth
            )
        },
    )
}


@Composable
private fun TransferringLearningFileToOtherEmirateFirstScreenContent(
    state: TransferringDrivingProfileFirstScreenUiState,
    model: DrivingLearningFileSummaryModel?,
    onResetIsShowErrorBottomSheet: () -> Unit,
    onClickBackButton: () -> Unit,
    onClickYesWithProceedButton: () -> Unit,
) {
    // The description text ignores its argument and always uses the same string resource. The
    // yes/no title lambda returns null for every input.
    BaseTransferringDrivingProfileFirstScreen(
        uiState = state,
        onResetIsShowErrorBottomSheet = onResetIsShowErrorBottomSheet,
        onClickBackButton = onClickBackButton,
        onClickYesWithProceedButton = onClickYesWithProceedButton,
        dataModel = model,
        serviceDescriptionText = { _ ->
            stringResource(R.string.label_you_holding_learning_file_from_dubai)
        },
        serviceYesNoTitleText = { _ -> null },
    ) {
        // The trailing lambda draws the learning-file card for the value the base screen passes
        // in, asserting it is non-null.
        LearningFileInfoContent(it!!)
    }
}

/**
 * Draws the summary as label/value rows inside a gray-bordered card. The vertical padding of 16 dp
 * is followed by another 8 dp on top, which gives 24 dp above the card and 16 dp below it.
 */
@Composable
internal fun LearningFileInfoContent(
    model: DrivingLearningFileSummaryModel,
) {
    RtaCardWithGrayBorder(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 16.dp)
            .padding(top = 8.dp),
    ) {
        // Each nullable field falls back to an empty string, so its row still appears with a blank
        // value. This keeps the number and order of rows the same for every model.
        MyRowTextItemWeighted(stringResource(id = R.string.label_traffic_file_number), model.trafficFileNumber ?: "")
        MyRowTextItemWeighted(stringResource(id = R.string.label_emirate), model.currentEmirate)
        MyRowTextItemWeighted(
            stringResource(id = R.string.label_vehicle_category),
            model.vehicleCategory ?: ""
        )
        MyRowTextItemWeighted(
            stringResource(id = R.string.label_driving_institute),
            model.drivingInstituteName ?: ""
        )
        MyRowTextItemWeighted(stringResource(id = R.string.label_expiry_date), model.expiryDate ?: "")
        MyRowTextItemWeighted(stringResource(id = R.string.label_email_id), model.email ?: "")
        MyRowTextItemWeighted(stringResource(id = R.string.label_mobile_number), model.mobile ?: "")
    }
}


/**
 * The preview uses a default UI state and the test summary data, with no-op callbacks, so it needs
 * no view model or navigation controller.
 */
@Composable
private fun ScreenTest_Preview() {
    TransferringLearningFileToOtherEmirateFirstScreenContent(
        state = TransferringDrivingProfileFirstScreenUiState(),
        model = drivingLearningFileSummaryModelTestData,
        onResetIsShowErrorBottomSheet = {},
        onClickBackButton = {},
        onClickYesWithProceedButton = {},
    )
}
