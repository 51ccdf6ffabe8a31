/*
 * Shows a driver's license card with its details and offers the replace, amend, renew or open-file
 * actions that the driver is eligible for. The entry composable gets a Hilt view model and loads
 * license data once. It then renders the collected UI state through ScreenContent and
 * MainScreenContent, and shows a violations bottom sheet beside them. Every action button goes
 * back to the view model, which receives the NavController and decides where to navigate.
 * Eligibility flags come from the screen's extra rather than from the view model state, and the
 * sheet's proceed step runs whatever follow-up lambda the state currently holds.
 */
package com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend.main

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavController
import com.cysaria.common.cards.RtaCardDefault
import com.cysaria.common.cards.driverLicense.DrivingLicenseCardPager
import com.cysaria.common.components.RowTextItem
import com.cysaria.common.components.RtaOneSecondaryButton
import com.cysaria.common.components.buttons.RtaPrimaryButtonLayout
import com.cysaria.common.components.screen.CommonScreenCallbacks
import com.cysaria.common.components.snackbar.AlertSnackbarBoxLayout
import com.cysaria.common.components.snackbar.AlertSnackbarType
import com.cysaria.common.components.vldl.eyeTest.CommonEyeTestViolationAndGeneralViolationsBottomSheet
import com.cysaria.common.dao.vldl.DriverLicenseCardModel
import com.cysaria.common.dao.vldl.driverinfo.ViolationsInfo
import com.cysaria.common.ui.theme.COLOR_BACKGROUND_GRAY
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_red
import com.cysaria.common.utils.LaunchedEffectOneTime
import com.cysaria.common.utils.isDateExpired
import com.cysaria.common.utils.vldl.InfoSheetType
import com.cysaria.navigation.ServicesDirection
import com.cysaria.vldl.dao.driver.detailedInfo.DriverInfoModel
import com.cysaria.vldl.dao.driver.detailedInfo.getDriverInfoModelTestData
import com.cysaria.vldl.dao.driver.detailedInfo.toDrivingLicenseInfoCardModel
import com.cysaria.vldl.drivingLicenseNew.common.NewOrManageDriverLicenseCommonScreen
import com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend.common.DriverLicenseAction
import com.cysaria.vldl.transferringDrivingProfile.common.MyRowTextItem
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.reflect.KFunction0

@Stable
@Composable
fun RenewReplaceAmendDriverLicenseMainScreen(
    navController: NavController,
    onClickBackButton: () -> Unit,
    extra: RenewReplaceAmendDriverLicenseMainScreenExtra,
) {
    val viewModel = hiltViewModel<RenewReplaceAmendDriverLicenseMainViewModel>()
    // Runs only once per screen entry. If the extra already carries a license response, that
    // response is pushed straight into the view model and the getUserDriverLicenseDetailedInfo
    // fetch is skipped; otherwise the fetch runs with the guest licensing auth.
    LaunchedEffectOneTime {
        val driverLicenseInfoResponse = extra.fullDriverCustomerInfoResponse.driverLicenseInfoResponse
        if (driverLicenseInfoResponse != null)
            viewModel.updateSuccessData(driverLicenseInfoResponse)
        else
            viewModel.getUserDriverLicenseDetailedInfo(extra.guestLicensingAuth)
    }
    // Each new uiState emission recomposes ScreenContent and the sheet below with the latest
    // values.
    val uiState by viewModel.uiState.collectAsState()

    ScreenContent(
        uiState = uiState,
        screenCallbacks = object : ScreenCallbacks {
            override val onResetIsShowErrorBottomSheet: KFunction0<Unit> =
                viewModel::resetIsShowErrorBottomSheet
            override val onClickBackButton: () -> Unit = onClickBackButton
            // Replace, amend and renew all call the same view model method and differ only in the
            // DriverLicenseAction they pass, so the view model alone decides what happens next for
            // each action.
            override val onClickReplaceButton: () -> Unit = {
                viewModel.checkJourneyAndInitiateFlow(
                    navController = navController,
                    licensingAuth = extra.guestLicensingAuth,
                    driverLicenseAction = DriverLicenseAction.Replace
                )
            }
            override val onClickAmendButton: () -> Unit = {
                viewModel.checkJourneyAndInitiateFlow(
                    navController = navController,
                    licensingAuth = extra.guestLicensingAuth,
                    driverLicenseAction = DriverLicenseAction.Amend
                )
            }

            override val onClickRenewButton: () -> Unit = {
                viewModel.checkJourneyAndInitiateFlow(
                    navController = navController,
                    licensingAuth = extra.guestLicensingAuth,
                    driverLicenseAction = DriverLicenseAction.Renew
                )
            }

            override val onClickOpenEvaluationFileButton: () -> Unit = {
                //Check If has violations then open violation screen, else open file status screen
                viewModel.checkViolationsThenHandleOpenEvaluationFileLogic(
                    navController = navController,
                    licensingAuth = extra.guestLicensingAuth,
                    fullDriverCustomerInfoResponse = extra.fullDriverCustomerInfoResponse
                )

            }
        },
        replaceEligible = extra.fullDriverCustomerInfoResponse.replaceDrivingLicenseEligibility,
        amendEligible = extra.fullDriverCustomerInfoResponse.amendDrivingLicenseEligibility,
        renewEligible = extra.fullDriverCustomerInfoResponse.renewDrivingLicenseEligibility,
        evaluationFileEligibility = extra.fullDriverCustomerInfoResponse.evaluationFileEligibility
    )
    // The sheet's visibility follows uiState.isShowViolationsStepperSheet(), and general-violation
    // mode is fixed off for this screen.
    EyeTestViolationAndGeneralViolationSheet(
        navController = navController,
        onHideViolationsBottomSheet = viewModel::hideViolationsBottomSheet,
        model = uiState.printedDriverInfoModel,
        showViolationsStepperSheet = uiState.isShowViolationsStepperSheet(),
        alwaysShowEyeTestStatus = uiState.alwaysShowEyeTestStatus,
        hasEyeTestViolation = uiState.hasEyeTestViolation,
        isGeneralViolation = false,
        info = uiState.violationsInfo,
        onCreateJourneyAndNavigateNext = {
            uiState.createJourneyAndNavigateNext?.invoke()
        }
    )

}

@Composable
private fun EyeTestViolationAndGeneralViolationSheet(
    navController: NavController,
    onHideViolationsBottomSheet: () -> Unit,
    model: DriverInfoModel?,
    showViolationsStepperSheet: Boolean,
    alwaysShowEyeTestStatus: Boolean,
    hasEyeTestViolation: Boolean,
    isGeneralViolation: Boolean,
    info: ViolationsInfo?,
    onCreateJourneyAndNavigateNext: () -> Unit,
) {
    // Wrapping these in rememberUpdatedState gives State objects that stay the same across
    // recompositions, so the lambdas remembered below survive while still reading the newest
    // navController and callbacks at click time.
    val navControllerState = rememberUpdatedState(navController)
    val hideBottomSheet = rememberUpdatedState(onHideViolationsBottomSheet)
    val onCreateJourneyAndNavigateNext = rememberUpdatedState(onCreateJourneyAndNavigateNext)
    CommonEyeTestViolationAndGeneralViolationsBottomSheet(
        navController = navControllerState.value,
        visible = showViolationsStepperSheet,
        onDismissRequest = hideBottomSheet.value,
        alwaysShowEyeTestStatus = alwaysShowEyeTestStatus,
        hasEyeTestViolation = hasEyeTestViolation,
        drivingLicenseInfoCardModel = remember(model){ model?.toDrivingLicenseInfoCardModel()},
        violationsInfo = info,
        onDeclareBlackPointsClick = remember(navControllerState) {
            {
                ServicesDirection.navigateToBlackPointsFinesScreen(
                    navController = navControllerState.value
                )
            }
        },
        onProceedNext = remember(hideBottomSheet,onCreateJourneyAndNavigateNext){ {
            // The sheet is hidden before the journey callback runs, so any navigation it starts
            // happens with the sheet already dismissed.
            hideBottomSheet.value()
            onCreateJourneyAndNavigateNext.value()
        }  }
    )
}

@Stable
@Composable
private fun ScreenContent(
    uiState: RenewReplaceAmendDriverLicenseMainUiState,
    screenCallbacks: ScreenCallbacks,
    replaceEligible: Boolean?,
    amendEligible: Boolean?,
    renewEligible: Boolean?,
    evaluationFileEligibility: Boolean?,

    ) {
    // The shared screen wrapper supplies the back button, the error bottom sheet and the info
    // sheet type. This screen's own content is passed as the trailing lambda.
    NewOrManageDriverLicenseCommonScreen(
        showBackButton = true,
        onClickBackButton = screenCallbacks.onClickBackButton,
        state = uiState.commonUiState,
        infoSheetType = InfoSheetType.NewRenewReplaceAmendDriverLicense,
        onResetIsShowErrorBottomSheet = screenCallbacks.onResetIsShowErrorBottomSheet,
    ) {
        MainScreenContent(
            model = uiState.printedDriverInfoModel,
            callbacks = screenCallbacks,
            isReplaceEligible = replaceEligible ?: false,
            isAmendEligible = amendEligible ?: false,
            isRenewEligible = renewEligible ?: false,
            isExpiredOver10Years = evaluationFileEligibility ?: false
        )
    }
}

@Stable
@Composable
private fun MainScreenContent(
    model: DriverInfoModel?,
    callbacks: ScreenCallbacks,
    isReplaceEligible: Boolean,
    isAmendEligible: Boolean,
    isRenewEligible: Boolean,
    isExpiredOver10Years: Boolean,
) {
    // Nothing is drawn until both the driver model and its card model exist, for example while the
    // license data is still loading.
    val drivingLicenseInfoCardModel = model?.driverLicenseCardModel ?: return
    // The expiry check is cached per card model, so it is not re-run as time passes while the
    // screen stays open.
    val isLicenseExpired = remember(drivingLicenseInfoCardModel) {
        drivingLicenseInfoCardModel.expiryDate.isDateExpired()
    }
    Column {
        DrivingLicenseCardPager(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp)
                .padding(top = 12.dp),
            driverLicenseCardModel = drivingLicenseInfoCardModel
        )
        // weight(1f) gives this scrolling column only the height left over, which keeps the
        // primary button below it on screen.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(COLOR_BACKGROUND_GRAY)
                .weight(1f)
                .padding(horizontal = 16.dp, vertical = 16.dp)
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.spacedBy(10.dp)
        ) {

            DriverInfoListCard(drivingLicenseInfoCardModel, isLicenseExpired)
            // The row appears only when at least one button is eligible. Each button has weight
            // 1f, so a single button fills the row and two buttons split it evenly.
            if (isReplaceEligible || isAmendEligible) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    if (isReplaceEligible) {
                        RtaOneSecondaryButton(
                            modifier = Modifier.weight(1f),
                            text = stringResource(com.cysaria.common.R.string.label_replace),
                            onClick = callbacks.onClickReplaceButton
                        )
                    }
                    if (isAmendEligible) {
                        RtaOneSecondaryButton(
                            modifier = Modifier.weight(1f),
                            text = stringResource(com.cysaria.common.R.string.label_amend),
                            onClick = callbacks.onClickAmendButton
                        )
                    }
                }
            }

            val modifier = Modifier
                .fillMaxWidth()
                .padding(top = 6.dp)
            // The over-10-years warning takes precedence: when both flags are true, only that
            // message shows and the plain expired message is skipped.
            if (isExpiredOver10Years) {
                AlertSnackbarBoxLayout(
                    modifier = modifier,
                    showSnackbar = true,
                    alertSnackbarType = AlertSnackbarType.WARNING,
                    message = stringResource(com.cysaria.common.R.string.label_driving_license_expired_10_years),
                    customAlignment = Alignment.Top
                )

            } else if (isLicenseExpired) {
                AlertSnackbarBoxLayout(
                    modifier = modifier,
                    showSnackbar = true,
                    alertSnackbarType = AlertSnackbarType.WARNING,
                    message = stringResource(com.cysaria.common.R.string.label_driving_license_expired)
                )
            }
        }

        // When both flags are true, the button opens the evaluation file instead of renewing, and
        // its label follows the same rule.
        if (isExpiredOver10Years || isRenewEligible)
            RtaPrimaryButtonLayout(
                onClicked = remember(isExpiredOver10Years, callbacks) {
                    {
                        if (isExpiredOver10Years) callbacks.onClickOpenEvaluationFileButton()
                        else
                            callbacks.onClickRenewButton()
                    }
                },
                text = stringResource(
                    if (isExpiredOver10Years) com.cysaria.common.R.string.label_open_file
                    else com.cysaria.common.R.string.common_renew
                ),
            )
    }
}

@Stable
@Composable
private fun DriverInfoListCard(
    drivingLicenseInfoCardModel: DriverLicenseCardModel,
    isLicenseExpired: Boolean
) {
    RtaCardDefault {
        MyRowTextItem(
            title = stringResource(com.cysaria.common.R.string.common_license_no),
            value = drivingLicenseInfoCardModel.licenseNumber
        )
        MyRowTextItem(
            title = stringResource(com.cysaria.common.R.string.common_issue_date),
            value = drivingLicenseInfoCardModel.issueDate
        )
        // The same style is used for the title and the value, so the whole expiry row turns red
        // together when the license is expired.
        val style = RtaOneTheme.typography.caption1Regular
            .getNormalOrExpiredTextStyle(isExpired = isLicenseExpired)
        RowTextItem(
            title = stringResource(com.cysaria.common.R.string.common_expiry_date),
            value = drivingLicenseInfoCardModel.expiryDate ?: "",
            titleStyle = style,
            valueStyle = style
        )
        MyRowTextItem(
            title = stringResource(com.cysaria.common.R.string.vehicle_details_category),
            value = drivingLicenseInfoCardModel.firstLicenseCategory
        )
        MyRowTextItem(
            title = stringResource(com.cysaria.common.R.string.common_place_of_issue),
            value = drivingLicenseInfoCardModel.placeOfIssueLocalized
        )

    }
}

@Stable
@Composable
private fun TextStyle.getNormalOrExpiredTextStyle(isExpired: Boolean): TextStyle {
    // copy is made only for the expired case; otherwise the receiver is returned unchanged.
    return if (isExpired) {
        this.copy(color = color_red)
    } else {
        this
    }
}

@Preview(showBackground = true, widthDp = 360)
@Composable
private fun ScreenTest_Preview() {
    // The expiry date is set 100,000,000 ms ahead of now, about 27.8 hours, so this preview shows
    // a license that is not yet expired.
    TestScreen(SimpleDateFormat("yyyy-MM-dd").format(Date(System.currentTimeMillis() + 100000000)))
}

@Preview(showBackground = true, widthDp = 360)
@Composable
private fun ScreenTest_Expired10YearsAgo_Preview() {
    // The 10-year flag is true here, so this preview shows the 10-year warning and the open-file
    // button.
    TestScreen(dateExpiration = "2014-2-2", true)
}

@Preview(showBackground = true, widthDp = 360)
@Composable
private fun ScreenTest_Expired_Preview() {
    // The 10-year flag stays false, so this preview can show at most the plain expired message,
    // depending on the current date.
    TestScreen(dateExpiration = "2025-2-11")
}

@Composable
private fun TestScreen(dateExpiration: String = "2014-2-2", isExpiredOver10Years: Boolean = false) {
    // Only the driver model is set, and every other field keeps its default, so no error or
    // violations sheet appears.
    val testUiState = RenewReplaceAmendDriverLicenseMainUiState(
        printedDriverInfoModel = getDriverInfoModelTestData(dateExpiration)
    )
    val screenCallbacks = CommonScreenCallbacks.getTestScreenCallbacksInstance<ScreenCallbacks>()
    // All three eligibility flags are true, so the replace, amend and renew buttons can all appear
    // unless the 10-year flag overrides the primary button.
    ScreenContent(testUiState, screenCallbacks, true, true, true, isExpiredOver10Years)
}
