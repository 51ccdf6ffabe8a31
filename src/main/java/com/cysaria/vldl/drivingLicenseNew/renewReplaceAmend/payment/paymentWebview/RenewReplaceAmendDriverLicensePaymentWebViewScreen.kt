/*
 * Shows the shared payment web view at the URL held in the extra's payment-method data and passes
 * it two callbacks: one builds the confirm-payment request through the view model, the other
 * reports the payment status to the caller.
 */
package com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend.payment.paymentWebview

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel

import com.cysaria.common.payment.common.CommonPaymentWebViewData
import com.cysaria.common.payment.webview.GenericPaymentWebViewScreen
import com.cysaria.common.payment.webview.PaymentRequestExtra
import com.cysaria.vldl.common.DrivingLicensePaymentViewModel
import com.cysaria.vldl.network.model.toConfirmPaymentJourneyRequest

/**
 * The model parameter defaults to a Hilt-provided instance; a caller can pass its own instead.
 */
@Composable
fun RenewReplaceAmendDriverLicensePaymentWebViewScreen(
    extra: RenewReplaceAmendDriverLicensePaymentWebViewScreenExtra,
    onClickNextButton: (CommonPaymentWebViewData) -> Unit,
    model: DrivingLicensePaymentViewModel = hiltViewModel(),
) {
    // Always forward to the latest callback without recreating the remembered lambda
    val currentOnClickNextButton by rememberUpdatedState(onClickNextButton)
    // The request lambda ignores its PaymentRequestExtra argument and builds the request from the
    // extra's guest auth and converted invoice summary. The status lambda drops its second
    // argument and wraps the status in CommonPaymentWebViewData.
    GenericPaymentWebViewScreen(
        extra.commonExtra.paymentMethodsData.paymentWebViewUrl,
        remember(model, extra) {
            { _: PaymentRequestExtra ->
                model.createConfirmPaymentJourneyRequest(
                    extra.commonExtra.guestLicensingAuth,
                    extra.commonExtra.invoiceSummaryData.toConfirmPaymentJourneyRequest(),
                )
            }
        },
        remember(currentOnClickNextButton) {
            { paymentStatus, _ ->
                currentOnClickNextButton(CommonPaymentWebViewData(paymentStatus))
            }
        }
    )
}
