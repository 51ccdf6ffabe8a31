/*
 * Shows the payment summary step of a new driving licence application: a fee card for each kind of
 * detail present, the total due, and one action button. On its first launch the screen either asks
 * the view model to create a pay-in-centre transaction or loads a passed-in invoice summary into
 * view-model state. After that it renders from the collected `uiState`. A `ScreenCallbacks` object
 * connects the back, error-dismiss and next actions to the view model and `navController`.
 * `ScreenContent` wraps the summary in the shared licence screen, which takes the toolbar and the
 * `commonUiState` errors.
 */
package com.cysaria.vldl.drivingLicenseNew.newLicense.payment.summary

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavController

import com.cysaria.common.R
import com.cysaria.common.cards.DetailedInvoiceSummaryFeesCard
import com.cysaria.common.components.buttons.RtaPrimaryButtonLayout
import com.cysaria.common.components.screen.CommonScreenCallbacks
import com.cysaria.common.dao.vldl.DrivingLicenseInvoiceSummaryResponse
import com.cysaria.common.dao.vldl.getDrivingLicenseInvoiceSummaryResponseTestData
import com.cysaria.common.payment.common.CommonPaymentSummaryData
import com.cysaria.common.payment.common.component.FeesTotalAmountCardView
import com.cysaria.common.utils.LaunchedEffectOneTime
import com.cysaria.common.utils.NavControllerUtils
import com.cysaria.vldl.drivingLicenseNew.newLicense.common.NewDriverLicenseCommonScreen
import com.cysaria.vldl.drivingLicenseNew.newLicense.payment.center.PayAtCenterSuccessScreenExtra
import com.cysaria.vldl.navigation.driverLicenseNew.NewDrivingLicensePayAtCenterSuccessScreenRoute

@Composable
fun NewDriverLicensePaymentSummaryStepScreen(
    extra: NewDriverLicensePaymentSummaryScreenExtra,
    navController: NavController,
    onClickBackButton: () -> Unit,
    onClickNextButton: (CommonPaymentSummaryData) -> Unit,
) {

    val viewModel: NewDriverLicensePaymentSummaryViewModel = hiltViewModel()

    // With no invoice summary in `extra`, the data comes from a new transaction keyed by
    // `guestLicensingAuth` and `appReferenceNo`. Otherwise the given response is loaded directly,
    // with no transaction call.
    LaunchedEffectOneTime(Unit) {
        if (extra.invoiceSummaryResponse == null) {
            viewModel.payInCenterCreateTransaction(extra.guestLicensingAuth, extra.appReferenceNo)
        } else {
            viewModel.updateSuccessDataState(extra.invoiceSummaryResponse)
        }
    }
    // `rememberSaveable` keeps this flag across configuration changes. Nothing here sets it back
    // to false, so the guarded back action below runs at most once for the saved state.
    val isShowBottomSheetErrorState = rememberSaveable { mutableStateOf(false) }
    val uiState by viewModel.uiState.collectAsState()

    // Local alias so the object's own property does not shadow the parameter in its initializer
    val backButtonAction = onClickBackButton
    val screenCallbacks = object : ScreenCallbacks {
        override val onClickBackButton: () -> Unit = backButtonAction
        // Dismissing the error bottom sheet leaves the screen. The flag is set before
        // `backButtonAction` is called, so a repeated dismiss cannot trigger a second back
        // navigation.
        override val onResetIsShowErrorBottomSheet: () -> Unit = {
            if (!isShowBottomSheetErrorState.value) {
                isShowBottomSheetErrorState.value = true
                backButtonAction()
            }
        }
        override val onClickNextButton: () -> Unit = {
            when (extra.selectedPaymentOptionId) {
                NewDriverLicensePaymentOptions.PAY_AT_DRIVING_SCHOOL -> {
                    // If `uiState.data` is still null, the reference sent is an empty string. The
                    // lambda passed last first pops the parent back stack and then opens the
                    // pay-at-centre success route with the licensing auth, reference number and
                    // driver details.
                    viewModel.submitPayInCenterPayAndConfirms(
                        licensingAuth = extra.guestLicensingAuth, rtaPaymentReference = uiState.data?.rtaPaymentReference
                            ?: "", appReferenceNo = extra.appReferenceNo
                    ) {
                        NavControllerUtils.popBackStackOfParent(navController)
                        NewDrivingLicensePayAtCenterSuccessScreenRoute.navigateTo(
                            navController,
                            PayAtCenterSuccessScreenExtra(
                                licensingAuth = extra.guestLicensingAuth,
                                appReferenceNo = extra.appReferenceNo,
                                shortDriverInfoDetails = extra.shortDriverInfoDetails,
                            )
                        )
                    }
                }
                // With no selected payment option, the next button does nothing.
                null -> {

                }
            }

        }
    }

    // The flag is true only for `PAY_AT_DRIVING_SCHOOL`; `MainScreenContent` uses it to pick the
    // button label.
    ScreenContent(
        uiState, callbacks = screenCallbacks
        , extra.selectedPaymentOptionId == NewDriverLicensePaymentOptions.PAY_AT_DRIVING_SCHOOL
    )
}

@Composable
private fun ScreenContent(
    uiState: NewDriverLicensePaymentSummaryUiState,
    callbacks: ScreenCallbacks,
    isPayAtDrivingSchool: Boolean
) {

    NewDriverLicenseCommonScreen(title = stringResource(R.string.title_payment_summary),
        isShowToolBar = true,
        onClickBackButton = callbacks.onClickBackButton,
        state = uiState.commonUiState,
        onResetIsShowErrorBottomSheet = callbacks.onResetIsShowErrorBottomSheet,
        content = {
            MainScreenContent(uiState.data, callbacks, isPayAtDrivingSchool)
        })
}

@Composable
private fun MainScreenContent(
    response: DrivingLicenseInvoiceSummaryResponse?, callbacks: ScreenCallbacks, isPayAtDrivingSchool: Boolean
) {
    // Until the summary data exists, for example while loading or after an error, only the common
    // screen's toolbar and state handling are shown.
    if (response == null) return
    Column {
        // `weight(1f)` lets the scrolling fee area take the height the button leaves, so the
        // button stays at the bottom of the outer column.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .weight(1f)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp)
                .padding(top = 8.dp), verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {

            // Each fees card is drawn only when its details are non-null. The total card below is
            // always drawn, even if both cards are missing.
            response.certificateDetails?.let {
                DetailedInvoiceSummaryFeesCard(
                    title = R.string.label_driving_license_application_fees, paymentItemDetails = it,
                )
            }

            response.finesDetails?.let {
                DetailedInvoiceSummaryFeesCard(
                    title = R.string.common_fines_label, paymentItemDetails = it,
                )
            }

            FeesTotalAmountCardView(
                Modifier.padding(top = 12.dp),
                totalAmount = response.totalAmountDue,
            )
        }

        // The label is "pay" for every option except pay-at-driving-school, which shows
        // "continue".
        RtaPrimaryButtonLayout(
            onClicked = callbacks.onClickNextButton,
            text = stringResource(
                if (!isPayAtDrivingSchool) R.string.common_button_pay
                else R.string.common_continue
            )
        )
    }
}


@Preview(showBackground = true)
@Composable
private fun ScreenTest_Preview() {
    // The preview fills only `data` with test data; all other state keeps its default values.
    val uiState = NewDriverLicensePaymentSummaryUiState(
        data = getDrivingLicenseInvoiceSummaryResponseTestData()
    )
    // The test callbacks instance gives `ScreenContent` callbacks without a view model or
    // `navController`.
    val callbacks = CommonScreenCallbacks.getTestScreenCallbacksInstance<ScreenCallbacks>()
    ScreenContent(
        uiState,
        callbacks,
        true
    )
}
