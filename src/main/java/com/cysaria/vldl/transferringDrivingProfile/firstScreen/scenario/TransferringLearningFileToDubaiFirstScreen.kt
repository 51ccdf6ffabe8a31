/*
 * Shows the first step of moving a learning file to Dubai, where the user answers whether they are
 * learning in another emirate and then proceeds. The public composable gets its view model from
 * Hilt, collects its UI state, and passes that state and callbacks to a private content composable
 * built on the shared base first screen. On proceed, the eye-test check runs first and is given
 * the journey-creation call as its next step. When a create-journey response shows up in the
 * state, the screen navigates to the upload screen with the auth and the application reference
 * number.
 */
package com.cysaria.vldl.transferringDrivingProfile.firstScreen.scenario

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController

import com.cysaria.common.R
import com.cysaria.common.components.vldl.CommonEyeTestViolationCardBottomSheet
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.utils.ProceedIfNotNull
import com.cysaria.vldl.navigation.transferringDrivingProfile.TransferringLearningFileUploadExistingLearningFileScreenRoute
import com.cysaria.vldl.transferringDrivingProfile.firstScreen.TransferringDrivingProfileFirstScreenUiState
import com.cysaria.vldl.transferringDrivingProfile.firstScreen.TransferringDrivingProfileFirstScreenViewModel
import com.cysaria.vldl.transferringDrivingProfile.uploadLearningFile.TransferringLearningFileUploadExistingLearningFileScreenExtra

@Composable
fun TransferringLearningFileToDubaiFirstScreen(
    navController: NavController,
    onClickBackButton: () -> Unit,
    auth: LicensingAuth?,
) {

    // rememberUpdatedState lets this lambda always use the latest navController and auth across
    // recompositions, without restarting whatever captured it.
    val navigateNext by rememberUpdatedState { appReferenceNo: String ->
        TransferringLearningFileUploadExistingLearningFileScreenRoute.navigateTo(
            navController,
            TransferringLearningFileUploadExistingLearningFileScreenExtra(
                auth, appReferenceNo,
            )
        )
    }

    val model = hiltViewModel<TransferringDrivingProfileFirstScreenViewModel>()
    // The collected state holds mutable state fields, which this composable both reads and writes
    // directly.
    val state by model.uiState.collectAsState()

    // Navigation fires once a create-journey response arrives; the response is consumed once
    // navigation starts.
    state.createJourneyApiResponse.value.ProceedIfNotNull {
        // Clearing first means the recomposition that follows sees null and does not push the
        // route a second time.
        state.createJourneyApiResponse.value = null
        // A missing appReferenceNo is passed on as an empty string rather than stopping
        // navigation.
        navigateNext(it.appReferenceNo?:"")
    }


    // The Yes button does not create the journey itself: the journey call is handed to the
    // eye-test check as proceedNext.
    TransferringLearningFileToDubaiFirstScreenContent(
        state = state,
        onResetIsShowErrorBottomSheet = model::resetIsShowErrorBottomSheet,
        onClickBackButton = onClickBackButton,
        onClickYesWithProceedButton = {
            model.getDriverEyeTestCheckInfo(
                auth,
                proceedNext = {
                    model.callTransferringLearningFileToDubaiCreateJourney(auth)
                }
            )
        }
    )

   // Dismissing the sheet writes false straight into the shared state, so it stays hidden until
   // that flag is set again.
   CommonEyeTestViolationCardBottomSheet(
        isSheetVisible = state.showEyeTestNotValidSheet.value,
        onDismissRequest = {
            state.showEyeTestNotValidSheet.value = false
        }
    )
}

@Composable
private fun TransferringLearningFileToDubaiFirstScreenContent(
    state: TransferringDrivingProfileFirstScreenUiState,
    onResetIsShowErrorBottomSheet: () -> Unit,
    onClickBackButton: () -> Unit,
    onClickYesWithProceedButton: () -> Unit,
    ) {
    // No description text is given, so only the yes/no question label and the information bullet
    // list fill this service's slots.
    BaseTransferringDrivingProfileFirstScreen(
        uiState = state,
        onResetIsShowErrorBottomSheet = onResetIsShowErrorBottomSheet,
        onClickBackButton = onClickBackButton,
        onClickYesWithProceedButton = onClickYesWithProceedButton,
        Unit,
        serviceDescriptionText = { null },
        serviceYesNoTitleText = {
            stringResource(R.string.label_are_you_learning_from_other_emirate)
        },
        serviceScreenOtherContent = {
            InformationBulletWidget().InformationSectionWithNumberOfPerson(
                variables = InformationForOutsideDubaiStudent.getVariables(),
                informationList = InformationForOutsideDubaiStudent.getList()
            )
        }
    )
}

@Preview
@Composable
private fun ScreenTest_Preview() {
    // The default UI state and no-op callbacks let the preview render without a view model or
    // navigation.
    TransferringLearningFileToDubaiFirstScreenContent(
        state = TransferringDrivingProfileFirstScreenUiState(),
        onResetIsShowErrorBottomSheet = {},
        onClickBackButton = {},
        onClickYesWithProceedButton = {},
    )
}
