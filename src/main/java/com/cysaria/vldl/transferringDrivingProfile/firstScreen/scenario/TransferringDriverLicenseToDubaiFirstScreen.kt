/*
 * Runs the first screen for moving a driving licence profile to Dubai. It loads driver info once
 * through a Hilt view model and renders the shared base screen. When the user confirms, it chains
 * checks: first whether the driver is in Dubai, then journey validation, then, on PROCEED, an
 * eye-test check before the journey is created. The screen watches the ui state: a create-journey
 * response together with driver info triggers navigation to the stepper screen, and flags in the
 * same state open the eye-test and licence-is-active sheets. Sheets are closed by writing back
 * into those state holders.
 */
package com.cysaria.vldl.transferringDrivingProfile.firstScreen.scenario

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.cysaria.common.R
import com.cysaria.common.bottomsheet.CommonErrorWithPrimaryButtonSheet
import com.cysaria.common.components.vldl.CommonEyeTestViolationCardBottomSheet
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.utils.LaunchedEffectOneTime
import com.cysaria.common.utils.ProceedIfNotNull
import com.cysaria.common.utils.permissions.PermissionsHelper
import com.cysaria.vldl.dao.driver.detailedInfo.ShortDriverInfoDetails
import com.cysaria.vldl.dao.driver.detailedInfo.driverInfoModelTestData
import com.cysaria.vldl.dao.driver.detailedInfo.toShortDriverInfoDetails
import com.cysaria.vldl.dao.transferringDrivingProfile.TransferEligibility
import com.cysaria.vldl.navigation.transferringDrivingProfile.TransferringDriverLicenseToDubaiStepperScreenRoute
import com.cysaria.vldl.transferringDrivingProfile.firstScreen.TransferringDrivingProfileFirstScreenUiState
import com.cysaria.vldl.transferringDrivingProfile.firstScreen.TransferringDrivingProfileFirstScreenViewModel
import com.cysaria.vldl.transferringDrivingProfile.stepper.TransferringDriverLicenseToDubaiStepperScreenExtra

@Composable
fun TransferringDriverLicenseToDubaiFirstScreen(
    navController: NavController,
    onClickBackButton: () -> Unit,
    guestLicensingAuth: LicensingAuth?,
    currentEmirate: String?,
) {
    // rememberUpdatedState keeps this lambda bound to the latest navController and
    // guestLicensingAuth across recompositions, so navigation always uses the current arguments.
    val navigateNext by rememberUpdatedState { appReferenceNo: String, shortDriverInfoDetails: ShortDriverInfoDetails ->
        TransferringDriverLicenseToDubaiStepperScreenRoute.navigateTo(
            navController = navController,
            extra = TransferringDriverLicenseToDubaiStepperScreenExtra(
                guestLicensingAuth = guestLicensingAuth,
                appReferenceNo = appReferenceNo,
                driverInfo = shortDriverInfoDetails
            )
        )
    }
    val viewModel: TransferringDrivingProfileFirstScreenViewModel = hiltViewModel()
    // Runs the driver-info load once for this screen rather than on every recomposition;
    // isCurrentEmirateDubai is passed as a constant false, whatever currentEmirate holds.
    LaunchedEffectOneTime(Unit) {
        viewModel.getTransferringDrivingProfileDriverInfo(licensingAuth = guestLicensingAuth, isCurrentEmirateDubai = false)
    }
    // Each new ui state recomposes the screen; the state object also carries mutable holders that
    // this screen and its helpers write to directly.
    val state by viewModel.uiState.collectAsState()

    TransferringDriverLicenseToDubaiFirstScreenContent(
        uiState = state,
        onResetIsShowErrorBottomSheet = viewModel::resetIsShowErrorBottomSheet,
        currentEmirate = currentEmirate,
        onClickBackButton = onClickBackButton,
        onClickYesWithProceedButton = {
            viewModel.getIsDriverVisaStateFromDubai(guestLicensingAuth) { isDriverInDubai ->
                if (isDriverInDubai) {
                    // Reached only when the callback reports the driver is in Dubai; the
                    // validation result then decides which sheet or step follows.
                    callTransferringDriverLicenseToDubaiValidateJourney(
                        viewModel = viewModel,
                        guestLicensingAuth = guestLicensingAuth,
                        uiState = state,
                        navigateToInvalidJourneyScreen = {
                            viewModel.showTransferringDriverLicenseToDubaiInvalidJourneyErrorSheet()
                        }
                    )
                } else {
                    // A driver who is not in Dubai gets an error sheet, and no validation or
                    // create call is made.
                    viewModel.showNotResidentInDubaiErrorSheet()
                }
            }
        }
    )
    // Navigation runs only once both the create-journey response and the driver info are present;
    // a response without a reference number still navigates, with an empty string as the
    // reference. The response is consumed once navigation starts.
    state.createJourneyApiResponse.value.ProceedIfNotNull {
        state.driverInfoModel?.let { driverInfo ->
            state.createJourneyApiResponse.value = null
            navigateNext(it.appReferenceNo ?: "", driverInfo.toShortDriverInfoDetails())
        }
    }
    CommonEyeTestViolationCardBottomSheet(isSheetVisible = state.showEyeTestNotValidSheet.value, onDismissRequest = {
        state.showEyeTestNotValidSheet.value = false
    })
    // Holds the eligibility value that opened the sheet, with null meaning hidden; the sheet shows
    // for either non-null value, but the download button shows only for WITH_NOC.
    val licenseIsActiveErrorSheet by rememberUpdatedState(state.showLicenseIsActiveErrorSheet.value)
    HandleLicenseIsActiveViolationSheet(
        currentEmirate = currentEmirate,
        isErrorSheetVisible = licenseIsActiveErrorSheet != null,
        onResetErrorState = {
            state.showLicenseIsActiveErrorSheet.value = null
        },
        isPositiveButtonVisible = licenseIsActiveErrorSheet == TransferEligibility.WITH_NOC,
        onPositiveButtonClick = {
            viewModel.callDownloadNocReport(guestLicensingAuth = guestLicensingAuth)
        }
    )
}

/**
 * Maps the validation response's eligibility to the next step. For example, WITHOUT_NOC opens the
 * licence-active sheet without a download button. PROCEED runs the eye-test check and then creates
 * the journey, whose response later drives navigation. Any other value opens the invalid-journey
 * sheet.
 */
private fun callTransferringDriverLicenseToDubaiValidateJourney(
    viewModel: TransferringDrivingProfileFirstScreenViewModel,
    guestLicensingAuth: LicensingAuth?,
    uiState: TransferringDrivingProfileFirstScreenUiState,
    navigateToInvalidJourneyScreen: () -> Unit,
) {
    viewModel.callTransferringDriverLicenseToDubaiValidateJourney(
        licensingAuth = guestLicensingAuth,
    ) { validateJourneyApiResponse ->
        when (validateJourneyApiResponse.transferEligibility) {
            TransferEligibility.WITH_NOC, TransferEligibility.WITHOUT_NOC -> {
                // Writing the eligibility into the shared state holder is what makes
                // HandleLicenseIsActiveViolationSheet appear.
                uiState.showLicenseIsActiveErrorSheet.value = validateJourneyApiResponse.transferEligibility
            }
            TransferEligibility.PROCEED -> {
                // The create call sits inside the eye-test callback, so the journey is created
                // only if the view model invokes that callback.
                viewModel.getDriverEyeTestCheckInfo(guestLicensingAuth) {
                        viewModel.callTransferringDriverLicenseToDubaiCreateJourney(licensingAuth = guestLicensingAuth)
                }
            }
            else -> {
                navigateToInvalidJourneyScreen()
            }
        }
    }
}

@Composable
private fun HandleLicenseIsActiveViolationSheet(
    currentEmirate: String?,
    isErrorSheetVisible: Boolean,
    onResetErrorState: () -> Unit,
    isPositiveButtonVisible: Boolean,
    onPositiveButtonClick: () -> Unit
) {
    // The download button first requests storage permission. Only when it is granted is the sheet
    // closed and the NOC download started; if it is denied, the sheet stays open.
    val permissionsHelper = PermissionsHelper.rememberPermissionLauncherForActivityResult { isGranted ->
        if (isGranted) {
            onResetErrorState()
            onPositiveButtonClick()
        }
    }
    CommonErrorWithPrimaryButtonSheet(
        isSheetVisible = isErrorSheetVisible,
        titleAlert = stringResource(R.string.title_license_is_active),
        messageAlert = stringResource(R.string.label_error_your_driving_license_issued_from_x_emirate_still_active, currentEmirate ?: "", currentEmirate ?: ""),
        positiveButtonText = stringResource(R.string.action_download_noc_report),
        positiveButtonVisible = isPositiveButtonVisible,
        onDismissRequest = onResetErrorState,
        positiveButtonClick = {
            permissionsHelper.launchForWriteExternalStoragePermission()
        }
    )
}

/**
 * Stateless layer that takes plain state and callbacks, so the preview below can render it without
 * a view model.
 */
@Composable
private fun TransferringDriverLicenseToDubaiFirstScreenContent(
    uiState: TransferringDrivingProfileFirstScreenUiState,
    onResetIsShowErrorBottomSheet: () -> Unit,
    currentEmirate: String?,
    onClickBackButton: () -> Unit,
    onClickYesWithProceedButton: () -> Unit
) {
    BaseTransferringDriverLicenseFirstScreen(
        uiState = uiState,
        currentEmirate = currentEmirate,
        onResetIsShowErrorBottomSheet = onResetIsShowErrorBottomSheet,
        onClickBackButton = onClickBackButton,
        onClickYesWithProceedButton = onClickYesWithProceedButton
    )
}

/**
 * Renders the content with test driver data, a fixed emirate and empty callbacks, in both light
 * and dark themes.
 */
@PreviewLightDark
@Preview
@Composable
private fun ScreenTest_Preview() {
    TransferringDriverLicenseToDubaiFirstScreenContent(
        uiState = TransferringDrivingProfileFirstScreenUiState(driverInfoModelTestData),
        onResetIsShowErrorBottomSheet = {},
        currentEmirate = "Abu Dhabi",
        onClickBackButton = {},
        onClickYesWithProceedButton = {}
    )
}
