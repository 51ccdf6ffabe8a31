/*
 * Hosts the fines payment web view and reports its outcome to the caller. It passes the payment
 * URL from the screen extra to GenericPaymentWebViewScreen. It also supplies a lambda that has
 * FinesPaymentViewModel build a confirm-payment journey request from the invoice summary's
 * references. The confirmed status is wrapped in FinesPaymentWebViewData for onClickNextButton.
 */
package com.cysaria.services.fines.payment.webview

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.hilt.navigation.compose.hiltViewModel
import com.cysaria.common.payment.common.PaymentResultStatus
import com.cysaria.common.payment.webview.GenericPaymentWebViewScreen
import com.cysaria.services.common.FinesPaymentViewModel
import com.cysaria.services.network.model.FinesPaymentRequestBody

@Composable
fun BlackPointFinesPaymentWebViewScreen(
    extra: FinesPaymentWebViewScreenExtra,
    onClickNextButton: (FinesPaymentWebViewData) -> Unit,
    model: FinesPaymentViewModel = hiltViewModel()
) {
    // Keeps the remembered result callback pointing at the newest onClickNextButton across
    // recompositions without rebuilding the lambda passed to the web view.
    val onClickNextButtonState = rememberUpdatedState(onClickNextButton)
    GenericPaymentWebViewScreen(
        webViewUrl = extra.paymentMethodsData.paymentWebViewUrl,
        createConfirmPaymentRequest = {
            model.createConfirmPaymentJourneyRequest(
                extra.isBlackPointFine, FinesPaymentRequestBody.ConfirmPaymentJourneyRequest(
                    sptrn = extra.invoiceSummaryData.sptrn,
                    applicationRefNo = extra.invoiceSummaryData.applicationRefNo,
                    rtaPaymentReference = extra.invoiceSummaryData.rtaPaymentReference
                )
            )
        },
        onConfirmPaymentResultState = remember(onClickNextButtonState) {
            { paymentStatus: PaymentResultStatus, _: Unit? ->
                onClickNextButtonState.value.invoke(FinesPaymentWebViewData(paymentStatus))
            }
        },
    )
}
