/*
 * Shows a payment web page from the URL in the screen extra and reports the outcome to the caller.
 * The shared web view screen drives the flow: it asks for a confirm-payment request, which the
 * injected view model builds from the guest auth and the invoice summary, then returns a status
 * that is wrapped and handed to onClickNextButton.
 */
package com.cysaria.vldl.transferringDrivingProfile.payment.webview

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.hilt.navigation.compose.hiltViewModel
import com.cysaria.common.payment.webview.GenericPaymentWebViewScreen
import com.cysaria.vldl.common.DrivingLicensePaymentViewModel
import com.cysaria.vldl.network.model.DriverLicensePaymentRequestBody

@Composable
internal fun TransferringDrivingProfilePaymentWebViewScreen(
    extra : TransferringDrivingProfilePaymentWebViewScreenExtra,
    onClickNextButton : (TransferringDrivingProfilePaymentWebViewData) -> Unit,


    model: DrivingLicensePaymentViewModel = hiltViewModel(),
) {
    // Keeps the callback current across recompositions, so the result lambda below calls the
    // latest onClickNextButton instead of the one first captured.
    val onNextButton by rememberUpdatedState(onClickNextButton)

    val paymentWebViewUrl = extra.paymentMethodsData.paymentWebViewUrl

    GenericPaymentWebViewScreen(
        webViewUrl = paymentWebViewUrl,
        createConfirmPaymentRequest = {
            model.createConfirmPaymentJourneyRequest(extra.guestLicensingAuth, DriverLicensePaymentRequestBody.ConfirmPaymentJourneyRequest(journeyType = extra.invoiceSummaryData.journeyType, journeyRefNo = extra.invoiceSummaryData.journeyRefNo, invoiceNumber = extra.invoiceSummaryData.invoiceNumber, rtaPaymentReference = extra.invoiceSummaryData.rtaPaymentReference, amount = extra.invoiceSummaryData.totalAmount))
        },
        onConfirmPaymentResultState = { status, _: Any? ->
            onNextButton(
                TransferringDrivingProfilePaymentWebViewData(
                    paymentResultStatus = status
                )
            )
        }
    )

}
