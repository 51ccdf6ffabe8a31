/*
 * Shows the learning permit payment web view by handing everything to GenericPaymentWebViewScreen,
 * which loads the payment URL taken from the extra. To confirm a payment, the generic screen gets
 * its request from the view model, built from the guest licensing auth and the invoice summary.
 * The payment status it reports is wrapped in CommonPaymentWebViewData and passed to the caller.
 */
package com.cysaria.vldl.drivingLicenseNew.learningFile.paymentWebView

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.cysaria.common.payment.common.CommonPaymentWebViewData
import com.cysaria.common.payment.common.PaymentResultStatus
import com.cysaria.common.payment.webview.GenericPaymentWebViewScreen
import com.cysaria.vldl.common.DrivingLicensePaymentViewModel
import com.cysaria.vldl.network.model.toConfirmPaymentJourneyRequest

@Composable
fun LearningPermitPaymentWebViewScreen(
    extra: LearningPermitPaymentWebViewScreenExtra,
    onClickNextButton : (data: CommonPaymentWebViewData) -> Unit,
    model: DrivingLicensePaymentViewModel = hiltViewModel(),
) {
    // Keeps the newest callback, so the result lambda, which may run after recomposition, calls
    // the current onClickNextButton and not the one from first composition.
    val updatedOnClickNextButton by rememberUpdatedState(onClickNextButton)

    GenericPaymentWebViewScreen(
        webViewUrl = extra.commonExtra.paymentMethodsData.paymentWebViewUrl,
        createConfirmPaymentRequest = {
            // confirm the payment journey for the invoice of this learning permit
            model.createConfirmPaymentJourneyRequest(
                extra.commonExtra.guestLicensingAuth,
                extra.commonExtra.invoiceSummaryData.toConfirmPaymentJourneyRequest()
            )

        },
        onConfirmPaymentResultState = { paymentStatus: PaymentResultStatus, _: Any? ->
            updatedOnClickNextButton(
                CommonPaymentWebViewData(
                    paymentResultStatus = paymentStatus
                )
            )
        },
    )
}
