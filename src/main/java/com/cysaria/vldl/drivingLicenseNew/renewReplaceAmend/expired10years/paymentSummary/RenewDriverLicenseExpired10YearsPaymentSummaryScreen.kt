/*
 * Shows the payment summary for renewing a driving license expired beyond ten years. The entry
 * composable gets a Hilt view model and asks it once for the invoice summary, using the licensing
 * authority, reference number and journey type from the extra. It then passes the collected UI
 * state and a callbacks object down. ScreenContent places everything inside the shared
 * driving-license screen frame, and MainScreenContent draws the fee cards, the total and the
 * action buttons once data is present. Continuing converts the current state into payment summary
 * data for the next step.
 */
package com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend.expired10years.paymentSummary

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.cysaria.common.R
import com.cysaria.common.cards.DetailedInvoiceSummaryFeesCard
import com.cysaria.common.components.buttons.BottomActionsHorizontalWithConfirmAndBack
import com.cysaria.common.components.screen.CommonScreenCallbacks
import com.cysaria.common.dao.vldl.DrivingLicenseInvoiceSummaryResponse
import com.cysaria.common.dao.vldl.getDrivingLicenseInvoiceSummaryResponseTestData
import com.cysaria.common.payment.common.CommonPaymentSummaryData
import com.cysaria.common.payment.common.component.FeesTotalAmountCardView
import com.cysaria.common.utils.LaunchedEffectOneTime
import com.cysaria.vldl.dao.driver.detailedInfo.ShortDriverInfoDetails
import com.cysaria.vldl.drivingLicenseNew.newLicense.common.NewDriverLicenseCommonScreen

@Composable
fun RenewDriverLicenseExpired10YearsPaymentSummaryScreen(
    extra: RenewDriverLicenseExpired10YearsPaymentSummaryScreenExtra,
    onClickBackButton: () -> Unit,
    onClickNextButton: (CommonPaymentSummaryData) -> Unit,
) {
    val viewModel: RenewDriverLicenseExpired10YearsPaymentSummaryViewModel = hiltViewModel()

    // The fetch runs inside an effect rather than in the composable body, so recompositions caused
    // by state updates do not repeat the request.
    LaunchedEffectOneTime(Unit) {
        viewModel.getPaymentSummaryInfo(
            licensingAuth = extra.guestLicensingAuth,
            appReferenceNo = extra.appReferenceNo,
            journeyType =extra.journeyType
        )
    }
    // Saveable so the flag survives configuration changes; it ensures that dismissing the error
    // sheet triggers back navigation at most once.
    val showAlreadyBackClicked = rememberSaveable {
        mutableStateOf(false)
    }
    // Each new state emission recomposes ScreenContent, and the callbacks below read uiState.value
    // at call time rather than capturing a snapshot.
    val uiState = viewModel.uiState.collectAsState()
    ScreenContent(
        uiState = uiState.value,
        extra = extra,
        screenCallbacks = object : ScreenCallbacks {
            override val onClickBackButton: () -> Unit = onClickBackButton

            // Dismissing the error bottom sheet counts as leaving the screen. The first call sets
            // the flag and navigates back, and any later call does nothing.
            override val onResetIsShowErrorBottomSheet: () -> Unit = {
                    if (showAlreadyBackClicked.value.not()) {
                        showAlreadyBackClicked.value = true
                        onClickBackButton()
                    }

                }

            // The state is read when the button is clicked, so the payment data passed on reflects
            // the latest loaded summary, mapped with the journey type from the extra.
            override val onClickNextButton: () -> Unit = {
                    onClickNextButton(
                        uiState.value.toPaymentSummaryData(extra.journeyType)
                    )
                }


        }
    )

}

/**
 * region: Screen Private Composable Content, to not use here any dependencies.Just scaffold and Extra/ScreenCallbacks object,keep UI acceptable for testability
 */
@Composable
private fun ScreenContent(
    uiState: RenewDriverLicenseExpired10YearsPaymentSummaryUiState,
    extra: RenewDriverLicenseExpired10YearsPaymentSummaryScreenExtra,
    screenCallbacks: ScreenCallbacks,
) {
    // The shared frame receives commonUiState for its loading and error presentation, along with
    // the back and error-reset callbacks; the trailing lambda is its body.
    NewDriverLicenseCommonScreen(
        title = stringResource(id = R.string.label_open_evaluation_learning_file),
        titleHeading = stringResource(id = R.string.title_payment_summary),
        state = uiState.commonUiState,
        onClickBackButton = screenCallbacks.onClickBackButton,
        onResetIsShowErrorBottomSheet = screenCallbacks.onResetIsShowErrorBottomSheet
    ) {
        MainScreenContent(
            applicationDetails = extra,
            response = uiState.data,
            callbacks = screenCallbacks
        )
    }

}


@Composable
private fun MainScreenContent(
    applicationDetails: RenewDriverLicenseExpired10YearsPaymentSummaryScreenExtra,
    response: DrivingLicenseInvoiceSummaryResponse?,
    callbacks: ScreenCallbacks,
) {
    // While the summary is null, no body is drawn at all, including the bottom buttons; only the
    // frame's own controls remain.
    response ?: return
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The weight 1f gives this scrolling column all the height left over, which keeps the
        // action buttons fixed beneath it instead of scrolling away.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .weight(1f)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp)
                .padding(top = 8.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Each fees card appears only when its section exists in the response, while the total
            // card is always shown.
            response.certificateDetails?.let {
                DetailedInvoiceSummaryFeesCard(
                    title = R.string.vl_fees_label,
                    paymentItemDetails = it
                )

            }
            response.finesDetails?.let {
                DetailedInvoiceSummaryFeesCard(
                    title = R.string.common_fines_label,
                    paymentItemDetails = it
                )
            }
            FeesTotalAmountCardView(
                modifier = Modifier.padding(top = 12.dp),
                totalAmount = response.totalAmountDue
            )
        }
        // Back here calls onClickBackButton directly, bypassing the once-only flag used for the
        // error sheet.
        BottomActionsHorizontalWithConfirmAndBack(
            onClickBackButton = callbacks.onClickBackButton,
            onClickNextButton = callbacks.onClickNextButton
        )
    }
}

/**
 * end region Screen Private composable content
 */


/**
 * Region: Preview Composable
 */

@Preview(widthDp = 360, heightDp = 640)
@Composable
private fun ScreenTest_Preview() {
    // Renders the same content path with test invoice data and test callbacks, so no view model or
    // Hilt injection is needed.
    ScreenContent(
        uiState = RenewDriverLicenseExpired10YearsPaymentSummaryUiState(
            data = getDrivingLicenseInvoiceSummaryResponseTestData()
        ),
        extra = RenewDriverLicenseExpired10YearsPaymentSummaryScreenExtra(
            null,
            "",
            ShortDriverInfoDetails(name = "John Doe", email = "happy.test@example.com", mobileNumber = "+971877654321")
        ),
        screenCallbacks = CommonScreenCallbacks.getTestScreenCallbacksInstance<ScreenCallbacks>()
    )
}
/**
 * End region: Preview Composable
 */
