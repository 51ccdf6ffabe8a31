/*
 * Builds the first screen for transferring a driver licence to another emirate. It loads driver
 * info once, renders the shared base screen, and on confirmation asks the view model for
 * violations info. That info leads to one of two things: a no-fines flag, which creates the
 * journey at once, or a violations sheet whose positive button creates it. A non-null
 * create-journey response then navigates to emirate selection with the guest auth and reference
 * number. The one-shot events live as MutableState fields inside the UI state, and this code
 * writes them back to consume them.
 */
package com.cysaria.vldl.transferringDrivingProfile.firstScreen.scenario

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController

import com.cysaria.common.cards.CommonViolationsInfoCardBottomSheet
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.driverinfo.ViolationsInfo
import com.cysaria.common.utils.LaunchedEffectOneTime
import com.cysaria.common.utils.ProceedIfNotNull
import com.cysaria.common.utils.ProceedIfTrue
import com.cysaria.navigation.ServicesDirection
import com.cysaria.vldl.dao.driver.detailedInfo.driverInfoModelTestData
import com.cysaria.vldl.navigation.transferringDrivingProfile.TransferringDriverLicenseSelectEmirateScreenRoute
import com.cysaria.vldl.transferringDrivingProfile.firstScreen.TransferringDrivingProfileFirstScreenUiState
import com.cysaria.vldl.transferringDrivingProfile.firstScreen.TransferringDrivingProfileFirstScreenViewModel
import com.cysaria.vldl.transferringDrivingProfile.selectEmirate.driverLicense.TransferringDriverLicenseSelectEmirateScreenExtra

@Composable
fun TransferringDriverLicenseToOtherEmirateFirstScreen(navController: NavController, onClickBackButton: () -> Unit, guestLicensingAuth: LicensingAuth?, currentEmirate: String?) {
    // rememberUpdatedState keeps the latest navController and guestLicensingAuth in the navigation
    // lambda, so the deferred navigation call never uses stale values after recomposition.
    val navigateNext = rememberUpdatedState {
            appReferenceNo: String ->
        TransferringDriverLicenseSelectEmirateScreenRoute.navigateTo(navController, TransferringDriverLicenseSelectEmirateScreenExtra(guestLicensingAuth, appReferenceNo))}
    // Hilt supplies the view model for the current ViewModelStoreOwner, so the same instance and
    // its state survive recomposition.
    val viewModel = hiltViewModel<TransferringDrivingProfileFirstScreenViewModel>()

    // Keyed on Unit so that recomposition alone does not restart the driver info request.
    LaunchedEffectOneTime(Unit) {
        viewModel.getTransferringDrivingProfileDriverInfo(guestLicensingAuth,true)
    }

    // Only the current value is read here; because its fields are MutableState objects, the writes
    // below update them directly without a view model call.
    val uiState = viewModel.uiState.collectAsState().value

    TransferringDriverLicenseToOtherEmirateFirstScreenContent(uiState = uiState,
        currentEmirate = currentEmirate,
        onResetIsShowErrorBottomSheet = viewModel::resetIsShowErrorBottomSheet,
        onClickBackButton = onClickBackButton,
        onClickYesWithProceedButton = {
            viewModel.getTransferringDriverLicenseToOtherEmiratesViolationsInfo(guestLicensingAuth)
        }
    )

    // A non-null create-journey response means the journey exists, so the flow moves to emirate
    // selection; a missing reference number is passed on as an empty string. The response is
    // consumed once navigation starts.
    uiState.createJourneyApiResponse.value.ProceedIfNotNull {
        // Cleared before navigating; otherwise every recomposition that still saw the response
        // would navigate again.
        uiState.createJourneyApiResponse.value = null
        navigateNext.value(it.appReferenceNo.orEmpty())
    }

    // The MutableState holders are passed instead of their values, because the handler must reset
    // them to consume each event.
    HandleViolationsInfoBottomSheet(
        navigateNextAsNoFinesAndBlockersViolationsState = uiState.navigateNextAsNoFinesAndBlockersViolations,
        violationsInfoState = uiState.violationsInfo,
        onProceedNext = { viewModel.callTransferringDriverLicenseToOtherEmirateCreateJourney(guestLicensingAuth) },
        onDeclareBlackPointsClick = {
            ServicesDirection.navigateToBlackPointsFinesScreen(
                navController,
            )
        }
    )
}

@Composable
private fun HandleViolationsInfoBottomSheet(
    navigateNextAsNoFinesAndBlockersViolationsState: MutableState<Boolean>,
    violationsInfoState: MutableState<ViolationsInfo?>,
    onProceedNext: () -> Unit,
    onDeclareBlackPointsClick: () -> Unit,
) {

    // When the state reports no fines or blockers, the journey is created at once without showing
    // the violations sheet. The flag is consumed once the call starts.
    ProceedIfTrue(navigateNextAsNoFinesAndBlockersViolationsState.value) {
        // Reset before the call, so a recomposition cannot create the journey a second time.
        navigateNextAsNoFinesAndBlockersViolationsState.value = false
        onProceedNext()
    }

    // Nulling the info is the only way the sheet closes, since its visibility is derived from the
    // info being non-null.
    val onDismissRequest = { violationsInfoState.value = null }

    // The positive button closes the sheet and then takes the same create-journey path as the
    // no-fines case. Both routes therefore end in the create-journey response handled by the main
    // screen.
    CommonViolationsInfoCardBottomSheet(
        isSheetVisible = violationsInfoState.value != null, onDismissRequest = onDismissRequest,
        violationsInfo = violationsInfoState.value,
        onDeclareBlackPointsClick = onDeclareBlackPointsClick,
        onPositiveButtonClicked = {
            onDismissRequest()
            onProceedNext()
        },
    )
}

/**
 * Takes only state and callbacks, with no NavController or view model, so it can be rendered on
 * its own.
 */
@Composable
private fun TransferringDriverLicenseToOtherEmirateFirstScreenContent(
    uiState: TransferringDrivingProfileFirstScreenUiState,
    currentEmirate: String?,
    onResetIsShowErrorBottomSheet: () -> Unit,
    onClickBackButton: () -> Unit,
    onClickYesWithProceedButton: () -> Unit,
) {
    BaseTransferringDriverLicenseFirstScreen(
        uiState = uiState,
        currentEmirate = currentEmirate,
        onResetIsShowErrorBottomSheet = onResetIsShowErrorBottomSheet,
        onClickBackButton = onClickBackButton,
        onClickYesWithProceedButton = onClickYesWithProceedButton,
    )
}

/**
 * Renders the content with driverInfoModelTestData, default values for every other state field, a
 * fixed emirate and no-op callbacks.
 */
@Composable
@Preview("PreView")
private fun ScreenTest_Preview() {
    TransferringDriverLicenseToOtherEmirateFirstScreenContent(
        uiState = TransferringDrivingProfileFirstScreenUiState(
            driverInfoModel = driverInfoModelTestData
        ),
        currentEmirate = "Dubai",
        onResetIsShowErrorBottomSheet = {},
        onClickBackButton = {},
        onClickYesWithProceedButton = {}
    )
}
