/*
 * Shows the payment web page for a public transport fine and wires it to the generic payment web
 * view. The URL comes from the navigation extra. The confirm lambda sends the page's payment token
 * to the view model together with that extra. The completion lambda opens the success screen with
 * the transaction id, amount, method and the reported status.
 */
package com.cysaria.services.fines.pay_public_fines.payment_view.payment_webview

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavController
import com.cysaria.common.payment.common.PaymentResultStatus
import com.cysaria.common.payment.webview.GenericPaymentWebViewScreen
import com.cysaria.common.payment.webview.PaymentRequestExtra
import com.cysaria.services.fines.pay_public_fines.payment_view.PaymentForPublicTransportFineViewModel
import com.cysaria.services.navigation.public_transport_fines.PaymentWebViewForPublicTransportFinesViewExtra
import com.cysaria.services.navigation.public_transport_fines.SuccessScreenForPublicTransportFinesViewExtra
import com.cysaria.services.navigation.public_transport_fines.SuccessScreenForPublicTransportFinesViewRoute

@Composable
fun PaymentWebViewForPublicTransportFineScreen(
    model: PaymentForPublicTransportFineViewModel = hiltViewModel(),
    extra: PaymentWebViewForPublicTransportFinesViewExtra,
    controller: NavController
) {
    val paymentUrl = extra.webUrl
    // Keyed on model and extra, so the lambda is rebuilt only when one of them changes.
    val confirmMethod = remember(model, extra) {
        { paymentRequestExtra: PaymentRequestExtra ->
            model.confirmPaymentForPublicTransportFine(extra, paymentRequestExtra.paymentToken)
        }
    }
    // The second lambda argument is ignored. paymentMethod is asserted non-null here, so
    // completing a payment whose extra has no method throws instead of navigating.
    val onCompleted = remember(controller, extra) {
        { status: PaymentResultStatus, _: Unit? ->
            SuccessScreenForPublicTransportFinesViewRoute.navigateTo(
                controller,
                SuccessScreenForPublicTransportFinesViewExtra(
                    paymentTransactionId = extra.paymentTransactionId,
                    status,
                    paymentAmount = extra.totalAmount.toString(),
                    paymentMethod = extra.paymentMethod!!
                )
            )
        }
    }
    // Both URL and amount are passed on as strings via toString.
    GenericPaymentWebViewScreen(
        webViewUrl = paymentUrl.toString(),
        createConfirmPaymentRequest = confirmMethod,
        onConfirmPaymentResultState = onCompleted
    )
}
