/*
 * Shows the payment web page for a permit category change and reports the outcome. The URL comes
 * from the extra's common payment data and goes to the generic payment web view. The confirm
 * request is built from the guest licensing auth and the invoice summary, and the resulting
 * payment status is passed back to the caller.
 */
package com.cysaria.vldl.drivingLicenseNew.learningFile.modify.category.payment.webView

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.cysaria.common.payment.common.CommonPaymentWebViewData
import com.cysaria.common.payment.webview.PaymentRequestExtra
import com.cysaria.common.payment.webview.GenericPaymentWebViewScreen
import com.cysaria.vldl.common.DrivingLicensePaymentViewModel
import com.cysaria.vldl.network.model.toConfirmPaymentJourneyRequest

@Composable
fun ModifyPermitCategoryPaymentWebViewScreen(
    extra: ModifyPermitCategoryPaymentWebViewScreenExtra,
    onClickNextButton: (data: CommonPaymentWebViewData) -> Unit,
    model: DrivingLicensePaymentViewModel = hiltViewModel(),
) {
    // Keeps the newest callback, so web view callbacks that are already running use the lambda
    // from the latest recomposition.
    val currentOnClickNextButton by rememberUpdatedState(onClickNextButton)
    val paymentWebViewUrl =
        extra.commonExtra.paymentMethodsData.paymentWebViewUrl
    // The PaymentRequestExtra argument is ignored and the second result value is dropped, so only
    // the payment status reaches the caller.
    GenericPaymentWebViewScreen(
        webViewUrl = paymentWebViewUrl,
        createConfirmPaymentRequest = { _: PaymentRequestExtra ->
            model.createConfirmPaymentJourneyRequest(
                licensingAuth = extra.commonExtra.guestLicensingAuth,
                requestBody = extra.commonExtra.invoiceSummaryData.toConfirmPaymentJourneyRequest()
            )
        },
        onConfirmPaymentResultState = { paymentStatus, _ ->
            currentOnClickNextButton(CommonPaymentWebViewData(paymentStatus))
        },
    )
}
