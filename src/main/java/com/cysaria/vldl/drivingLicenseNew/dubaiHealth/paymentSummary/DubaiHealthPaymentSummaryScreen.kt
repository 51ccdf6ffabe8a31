/*
 * Shows the payment summary step of a Dubai Health driving-license flow in Compose. The entry
 * composable gets a Hilt view model and, once, either asks it to fetch the invoice summary or
 * seeds it with a summary already carried in the screen extra. It then collects the view model's
 * uiState and passes it, with a set of callbacks, to ScreenContent. ScreenContent wraps everything
 * in DubaiHealthCommonScreen, which gets the common state and the error-sheet reset callback.
 * MainScreenContent draws the fee cards, the total and the back/next buttons only once data
 * exists, and next turns the current state into CommonPaymentSummaryData for the journey type.
 */
package com.cysaria.vldl.drivingLicenseNew.dubaiHealth.paymentSummary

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
import androidx.compose.runtime.setValue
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
import com.cysaria.vldl.drivingLicenseNew.dubaiHealth.common.DubaiHealthCommonScreen

@Composable
fun DubaiHealthPaymentSummaryScreen(
    dubaiHealthPaymentSummaryScreenExtra: DubaiHealthPaymentSummaryScreenExtra,
    onClickBackButton: () -> Unit,
    onClickNextButton: (response: CommonPaymentSummaryData) ->Unit,
) {
    val viewModel: DubaiHealthPaymentSummaryViewModel = hiltViewModel()
    // Runs a single time, so when the extra already holds a response the view model is seeded with
    // it and no second fetch is made.
    LaunchedEffectOneTime(Unit) {
        if (dubaiHealthPaymentSummaryScreenExtra.invoiceSummaryResponse == null) {
            viewModel.getPaymentSummaryInfo(
                licensingAuth = dubaiHealthPaymentSummaryScreenExtra.guestLicensingAuth,
                appReferenceNo = dubaiHealthPaymentSummaryScreenExtra.appReferenceNo,
                journeyType = dubaiHealthPaymentSummaryScreenExtra.journeyType,
            )
        } else {
            viewModel.updateSuccessDataState(dubaiHealthPaymentSummaryScreenExtra.invoiceSummaryResponse)
        }
    }

    // Saved with rememberSaveable so the flag survives recreation and a restored error sheet
    // cannot trigger back navigation again.
    var isServiceErrorBottomSheetShowedBack by rememberSaveable {
        mutableStateOf(false)
    }

    // Each new state from the view model recomposes the screen through this delegate.
    val uiState by viewModel.uiState.collectAsState()
    ScreenContent(
        uiState,
        dubaiHealthPaymentSummaryScreenExtra,
        object : ScreenCallbacks{
            override val onClickBackButton: () -> Unit = onClickBackButton
            // Navigates back only once, however often the error sheet is reset
            override val onResetIsShowErrorBottomSheet: () -> Unit = {
                if (!isServiceErrorBottomSheetShowedBack) {
                    isServiceErrorBottomSheetShowedBack = true
                    onClickBackButton()
                }
            }
            // The lambda reads uiState when clicked, not when built, so the latest response is
            // what gets converted and sent on.
            override val onClickNextButton: () -> Unit = {
                onClickNextButton(uiState.toPaymentSummaryData(dubaiHealthPaymentSummaryScreenExtra.journeyType))
            }
        }
    )
}

@Composable
private fun ScreenContent(
    uiState: DubaiHealthPaymentSummaryUiState,
    dubaiHealthPaymentSummaryScreenExtra: DubaiHealthPaymentSummaryScreenExtra,
    screenCallbacks: ScreenCallbacks,
) {
    DubaiHealthCommonScreen(
        title = stringResource(R.string.apply_driving_license_title),
        subtitle = stringResource(R.string.title_payment_summary),
        onClickBackButton = screenCallbacks.onClickBackButton,
        state =  uiState.commonUiState,
        onResetIsShowErrorBottomSheet = screenCallbacks.onResetIsShowErrorBottomSheet,
    ){
        MainScreenContent(
            dubaiHealthPaymentSummaryScreenExtra,
            uiState.data,
            screenCallbacks,
        )
    }
}

@Composable
private fun MainScreenContent(
    dubaiHealthPaymentSummaryScreenExtra: DubaiHealthPaymentSummaryScreenExtra,
    response: DrivingLicenseInvoiceSummaryResponse?,
    callbacks: ScreenCallbacks,
){
    // Until the view model holds a response nothing below is drawn, while the enclosing common
    // screen still shows its title and back button.
    if (response == null) return
    Column {
        // weight(1f) gives the scrolling column only the height left over, so the action buttons
        // stay pinned below it instead of scrolling away.
        Column(
            Modifier
                .fillMaxSize()
                .weight(1f)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp)
                .padding(top = 8.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // A card appears only when its section is non-null; an empty list still draws a card,
            // as the preview does for fines.
            response.certificateDetails?.let {
                DetailedInvoiceSummaryFeesCard(
                    R.string.label_doctor_certificate_fees,
                    it,
                )
            }
            response.finesDetails?.let {
                DetailedInvoiceSummaryFeesCard(
                    R.string.common_fines_label,
                    it,
                )
            }
            // The 12dp top padding adds to the 16dp column spacing, setting the total apart from
            // the fee cards above it.
            FeesTotalAmountCardView(
                modifier = Modifier.padding(top = 12.dp),
                totalAmount = response.totalAmountDue,
            )
        }
        // The confirm button is always enabled because this code is reached only when a response
        // exists.
        BottomActionsHorizontalWithConfirmAndBack(
            isPositiveButtonEnabled = true,
            onClickBackButton = callbacks.onClickBackButton,
            onClickNextButton = callbacks.onClickNextButton,
        )
    }
}

@Preview
@Composable
private fun ScreenTest_Preview(){
    // Builds a preview from test data with an empty fines list and an extra made of null and empty
    // values, using test callbacks.
    ScreenContent(
        DubaiHealthPaymentSummaryUiState(
            data = getDrivingLicenseInvoiceSummaryResponseTestData(
                finesDetails = emptyList(),
            )
        ),
        DubaiHealthPaymentSummaryScreenExtra(null, "", null),
        CommonScreenCallbacks.getTestScreenCallbacksInstance<ScreenCallbacks>(),
    )
}
