/*
 * Renders the health declaration step of a new driving licence application: a customer summary
 * box, a yes/no question about health issues, a truthfulness notice and proceed/back buttons. The
 * public composable gets its view model from Hilt, collects its UI state and builds the callbacks.
 * The private composables only lay out that state. The yes/no answer is a MutableState held inside
 * the UI state. The question layout writes to it directly, and the next-button callback reads it
 * at click time to choose the submit flag and the next route.
 */
package com.cysaria.vldl.drivingLicenseNew.dubaiHealth.main

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavController
import com.cysaria.common.components.GenericInfoBoxComponent
import com.cysaria.common.components.buttons.BottomActionsHorizontalWithProceedAndBack
import com.cysaria.common.components.screen.CommonScreenCallbacks
import com.cysaria.common.components.vldl.DriverCustomerBoxInfoComponent
import com.cysaria.common.components.yesNo.YesNoEnum
import com.cysaria.common.components.yesNo.YesNoLayoutComponent
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.vldl.dao.driverLicenseNew.getFullCustomerInfoResponseTestData
import com.cysaria.vldl.dao.driverLicenseNew.getShortDriverCustomerInfoModelTestData
import com.cysaria.vldl.drivingLicenseNew.dubaiHealth.common.DubaiHealthCommonScreen
import com.cysaria.vldl.drivingLicenseNew.dubaiHealth.paymentSummary.DubaiHealthPaymentSummaryScreenExtra
import com.cysaria.vldl.drivingLicenseNew.newLicense.stepper.NewDriverLicenseStepperScreenExtra
import com.cysaria.vldl.navigation.driverLicenseNew.DubaiHealthPaymentSummaryScreenRoute
import com.cysaria.vldl.navigation.driverLicenseNew.NewDriverLicenseStepperScreenRoute

@Composable
fun DubaiHealthMainScreen(
    navController: NavController,
    extra: DubaiHealthMainScreenExtra,
    onClickBackButton: () -> Unit,
) {
    // hiltViewModel returns the instance from the current ViewModelStoreOwner, so the same view
    // model and its answer state survive recomposition.
    val viewModel = hiltViewModel<DubaiHealthMainViewModel>()
    // The callbacks below read state.value when they run rather than capturing it during
    // composition, so a click always sees the latest collected state.
    val state = viewModel.uiState.collectAsState()

    // The object is rebuilt on each recomposition and captures navController and extra, which
    // together carry everything the navigation needs.
    val screenCallbacks = object : ScreenCallbacks {
        // This is a method reference, so the view model clears its own error flag when the sheet
        // is dismissed.
        override val onResetIsShowErrorBottomSheet: () -> Unit = viewModel::resetIsShowErrorBottomSheet
        override val onClickBackButton = onClickBackButton
        // Only YES counts as a declared issue: YES gives true, while NO or no answer (null) gives
        // false. That flag goes both to the submit call and to the route choice in onProceedNext.
        override val onClickNextButton: () -> Unit = {
            val hasHealthIssues = state.value.hasHealthIssues.value == YesNoEnum.YES
            viewModel.callDoctorHealthCertificateSubmitApplication(
                licensingAuth = extra.guestLicensingAuth, appReferenceNo = extra.appReferenceNo,
                hasHealthIssue = hasHealthIssues,
                onProceedNext = { newAppRefNo, paymentSummaryResponse ->
                    // Declared health issues go to payment; otherwise continue with the licence stepper
                    if (hasHealthIssues) {
                        // The payment route receives only the auth, the new reference number and
                        // the invoice summary returned by the submit call. No customer info is
                        // forwarded.
                        DubaiHealthPaymentSummaryScreenRoute.navigateTo(
                            navController = navController,
                            extra = DubaiHealthPaymentSummaryScreenExtra(
                                guestLicensingAuth = extra.guestLicensingAuth,
                                appReferenceNo = newAppRefNo,
                                invoiceSummaryResponse = paymentSummaryResponse
                            )
                        )
                    } else {
                        // The new reference number from the submit call is passed as
                        // appReferenceNo. The customer info objects from this screen's extra are
                        // passed on unchanged.
                        NewDriverLicenseStepperScreenRoute.navigateTo(
                            navController = navController,
                            extra = NewDriverLicenseStepperScreenExtra(
                                guestLicensingAuth = extra.guestLicensingAuth,
                                appReferenceNo = newAppRefNo,
                                fullDriverCustomerInfoResponse = extra.fullDriverCustomerInfoResponse,
                                shortCustomerInfo = extra.shortCustomerInfo,
                                initialStepEnum = null
                            )
                        )
                    }
                }
            )
        }
    }

    // ScreenContent takes plain values and callbacks rather than the view model, which lets the
    // preview below render it without Hilt.
    ScreenContent(
        extra,
        uiState = state.value,
        screenCallbacks = screenCallbacks
    )
}

@Composable
private fun ScreenContent(
    extra: DubaiHealthMainScreenExtra,
    uiState: DubaiHealthMainUiState,
    screenCallbacks: ScreenCallbacks
) {
    // The shared wrapper owns the title bar, the common state, including error sheet display, and
    // back handling. The trailing lambda supplies this step's body.
    DubaiHealthCommonScreen(
        title = stringResource(id = com.cysaria.common.R.string.apply_driving_license_title),
        onClickBackButton = screenCallbacks.onClickBackButton,
        state = uiState.commonUiState,
        onResetIsShowErrorBottomSheet = screenCallbacks.onResetIsShowErrorBottomSheet,
    ) {
        MainScreenContent(extra, uiState, screenCallbacks)
    }
}

@Composable
private fun MainScreenContent(
    extra: DubaiHealthMainScreenExtra,
    state: DubaiHealthMainUiState,
    callbacks: ScreenCallbacks,
) {
    Column(modifier = Modifier.padding(top = 8.dp)) {
        // weight(1f) gives the scrolling area all height left after the button row, which keeps
        // the buttons pinned at the bottom while the content scrolls.
        Column(modifier = Modifier
            .weight(1f)
            .padding(horizontal = 16.dp)
            .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            DriverCustomerBoxInfoComponent(
                fullName = extra.shortCustomerInfo.fullName,
                emiratesId = extra.shortCustomerInfo.emiratesId,
                emiratesIdExpiryDate = extra.shortCustomerInfo.emiratesIdExpiryDate,
                customerPhotoBase64 = extra.shortCustomerInfo.customerPhotoBase64
            )
            // The MutableState itself is passed here, not its value, so the child can write the
            // answer back into the UI state.
            HasMedicalIssuesYesNoLayout(state.hasHealthIssues)
            GenericInfoBoxComponent(
                alertText = stringResource(com.cysaria.common.R.string.label_info_response_should_be_truthful_for_health)
            )
        }
        // Whether proceed is enabled comes entirely from the UI state and is not computed here.
        BottomActionsHorizontalWithProceedAndBack(
            isPositiveButtonEnabled = state.isProceedButtonEnabled,
            onClickBackButton = callbacks.onClickBackButton,
            onClickNextButton = callbacks.onClickNextButton
        )
    }
}

@Composable
private fun HasMedicalIssuesYesNoLayout(
    hasHealthIssues: MutableState<YesNoEnum?>,
) {
    Column {
        Text(
            text = stringResource(com.cysaria.common.R.string.label_health_issues_question),
            style = RtaOneTheme.typography.subheadBold
        )
        // remember is keyed on the MutableState object, so the click lambda is only recreated if a
        // different state instance arrives. Setting value triggers recomposition with the new
        // selection.
        YesNoLayoutComponent(
            selectedYesNoEnum = hasHealthIssues.value,
            onItemClicked = remember(hasHealthIssues) {
                { newStage: YesNoEnum -> hasHealthIssues.value = newStage }
            }
        )
    }
}

/**
 * The preview uses a null auth, an empty reference number, test customer data, a fresh null answer
 * and shared test callbacks, so it shows the unanswered question.
 */
@Preview
@Composable
private fun ScreenTest_Preview() {
    ScreenContent(
        extra = DubaiHealthMainScreenExtra(
            guestLicensingAuth = null,
            appReferenceNo = "",
            fullDriverCustomerInfoResponse = getFullCustomerInfoResponseTestData(),
            shortCustomerInfo = getShortDriverCustomerInfoModelTestData()
        ),
        uiState = DubaiHealthMainUiState(hasHealthIssues = remember { mutableStateOf(null) }),
        screenCallbacks = CommonScreenCallbacks.getTestScreenCallbacksInstance()
    )
}
