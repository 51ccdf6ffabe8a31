/*
 * Shows the payment web page for booking or changing a driving test appointment and reports the
 * result to the caller. The extra supplies the page URL plus journey, invoice and amount details.
 * GenericPaymentWebViewScreen is handed a lambda that builds the confirm-payment request through
 * the view model, and its result status is forwarded to moveToNextStep.
 */
package com.cysaria.vldl.drivingTestScheduling.payment.webview

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import com.cysaria.common.dao.vldl.journey.DriverLicenseJourneyType
import com.cysaria.common.payment.common.PaymentResultStatus
import com.cysaria.common.payment.webview.GenericPaymentWebViewScreen
import com.cysaria.vldl.drivingTestScheduling.payment.DrivingTestAppointmentPaymentMethodsViewModel
import com.cysaria.vldl.navigation.drivingTestScheduling.BookOrChangeAppointmentPaymentExtra
import com.cysaria.vldl.network.model.DriverLicensePaymentRequestBody

/**
 * The model defaults to a Hilt-provided view model, so callers normally pass only extra and
 * moveToNextStep.
 */
@Composable
fun BookOrChangeAppointmentPaymentWebViewScreen(
    model: DrivingTestAppointmentPaymentMethodsViewModel = hiltViewModel(),
    extra: BookOrChangeAppointmentPaymentExtra,
    moveToNextStep: (PaymentResultStatus) -> Unit
) {
    val paymentWebViewUrl = extra.paymentWebViewUrl.toString()

    // The paymentRequestExtra argument is ignored, so every request field comes from extra. The
    // second argument of the result callback is dropped, so only the status goes to
    // moveToNextStep.
    GenericPaymentWebViewScreen(
        webViewUrl = paymentWebViewUrl,
        createConfirmPaymentRequest = { paymentRequestExtra ->
            val confirmPaymentRequest = DriverLicensePaymentRequestBody.ConfirmPaymentJourneyRequest(
                journeyType = DriverLicenseJourneyType.DRIVING_TEST_APPOINTMENT.journeyType,
                journeyRefNo = extra.journeyRefNo,
                invoiceNumber = extra.invoiceNumber,
                rtaPaymentReference = extra.rtaPaymentReference,
                amount = extra.totalAmountDue
            )

            model.createConfirmPaymentJourneyRequest(
                licensingAuth = extra.guestLicensingAuth,
                requestBody = confirmPaymentRequest
            )

        },
        onConfirmPaymentResultState = { paymentStatus, _ ->
            moveToNextStep(paymentStatus)
        }
    )
}
