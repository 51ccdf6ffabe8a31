/*
 * Shows the shared payment web view for renewing a driving licence that expired ten years ago,
 * loading the payment URL held in the screen extra. When GenericPaymentWebViewScreen calls the
 * request lambda, the view model builds a confirm-payment journey request from the guest licensing
 * auth and the invoice summary. The resulting payment status is wrapped in
 * CommonPaymentWebViewData and handed to the caller's next-button callback.
 */
package com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend.expired10years.paymentWebView

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel

import com.cysaria.common.payment.common.CommonPaymentWebViewData
import com.cysaria.common.payment.webview.GenericPaymentWebViewScreen
import com.cysaria.vldl.common.DrivingLicensePaymentViewModel
import com.cysaria.vldl.network.model.toConfirmPaymentJourneyRequest

@Composable
fun RenewDriverLicenseExpired10YearsPaymentWebViewScreen(
    extra: RenewDriverLicenseExpired10YearsPaymentWebViewScreenExtra,
    onClickNextButton: (CommonPaymentWebViewData) -> Unit,
    model: DrivingLicensePaymentViewModel = hiltViewModel(),
) {
    // Always call the latest callback from the remembered payment result lambda
    val currentOnClickNextButton by rememberUpdatedState(onClickNextButton)
    // The result callback's second argument is ignored, so only the payment status reaches the
    // caller.
    GenericPaymentWebViewScreen(
        webViewUrl = extra.commonExtra.paymentMethodsData.paymentWebViewUrl,
        createConfirmPaymentRequest = {
            model.createConfirmPaymentJourneyRequest(
                extra.commonExtra.guestLicensingAuth,
                extra.commonExtra.invoiceSummaryData.toConfirmPaymentJourneyRequest()
            )
        },
        onConfirmPaymentResultState = {paymentStatus, _->
            currentOnClickNextButton.invoke(CommonPaymentWebViewData(paymentStatus))
        }
    )
}
