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
    // Keeps the latest callback so the lambda remembered below need not be rebuilt when the caller
    // passes a new one.
    val onClickNextButtonState = rememberUpdatedState(onClickNextButton)
    // On completion the confirm journey request is built from the invoice summary references.
    GenericPaymentWebViewScreen(
        paymentWebViewUrl = extra.paymentMethodsData.paymentWebViewUrl,
        onPaymentDone = {
            model.createConfirmPaymentJourneyRequest(
                extra.isBlackPointFine, FinesPaymentRequestBody.ConfirmPaymentJourneyRequest(
                    salikTransactionNumber = extra.invoiceSummaryData.sptrn,
                    applicationNumber = extra.invoiceSummaryData.applicationRefNo,
                    rtaPaymentReference = extra.invoiceSummaryData.rtaPaymentReference
                )
            )
        },
        onPaymentResult = remember(onClickNextButtonState) {
            { paymentStatus: PaymentResultStatus, _: Unit ->
                onClickNextButtonState.value.invoke(FinesPaymentWebViewData(paymentStatus))
            }
        },
    )
}
