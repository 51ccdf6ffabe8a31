/*
 * Shows the shared payment-methods screen for a public transport fine, taking the amount from the
 * navigation extra. The screen gets two callbacks. One builds the payment request flow through
 * PaymentForPublicTransportFineViewModel. The other takes a
 * SendPaymentForPublicTransportFineResponse and opens the payment web view with the returned URL
 * and the payment method selected on this screen.
 */
package com.cysaria.services.fines.pay_public_fines.payment_view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavController

import com.cysaria.common.payment.paymentMethods.GenericPaymentMethodsScreen
import com.cysaria.common.payment.paymentMethods.GenericPaymentMethodsViewModel
import com.cysaria.common.payment.paymentMethods.PaymentMethodsUiState
import com.cysaria.services.dao.public_transport_fine.SendPaymentForPublicTransportFineResponse
import com.cysaria.services.navigation.public_transport_fines.PaymentForPublicTransportFinesViewExtra
import com.cysaria.services.navigation.public_transport_fines.PaymentWebViewForPublicTransportFinesViewExtra
import com.cysaria.services.navigation.public_transport_fines.PaymentWebViewForPublicTransportFinesViewRoute

@Composable
fun PaymentForPublicTransportFineScreen(
    model: PaymentForPublicTransportFineViewModel = hiltViewModel(),
    extra: PaymentForPublicTransportFinesViewExtra,
    navController: NavController
) {
    val paymentMethodsModel = hiltViewModel<GenericPaymentMethodsViewModel>()
    val paymentMethodsState by paymentMethodsModel.uiState.collectAsState()
    // This is keyed on the selection itself, so the response callback below is rebuilt whenever
    // the chosen method changes and never uses an earlier selection.
    val paymentMethod = remember(paymentMethodsState.selectedPaymentMethod) {
        paymentMethodsState.selectedPaymentMethod
    }
    // A null totalAmount in the extra stays null here rather than becoming zero.
    GenericPaymentMethodsScreen(
        model = paymentMethodsModel,
        paymentMethodsUiState = PaymentMethodsUiState(
            totalAmount = extra.totalAmount?.toDouble(),
        ),
        controller = navController,
        createSendForPaymentRequest = remember(model, extra) {{
            // This only builds the flow. Because it is remembered with model and extra as keys,
            // the lambda stays the same across recompositions until either of them changes.
            model.sendPaymentForPublicTransportFine(extra)
        }},
        onSuccessResponseState = remember(paymentMethod, extra, navController) {{ response: SendPaymentForPublicTransportFineResponse ->
            val paymentUrl = response.url
            // If the URL or the selected method is missing, this callback does nothing: it does
            // not navigate and shows no error.
            if (paymentUrl != null && paymentMethod != null) {
                PaymentWebViewForPublicTransportFinesViewRoute.navigateTo(
                    navController,
                    PaymentWebViewForPublicTransportFinesViewExtra(
                        paymentTransactionId = extra.paymentTransactionId,
                        totalAmount = extra.totalAmount,
                        paymentMethod = paymentMethod,
                        webUrl = paymentUrl
                    )
                )
            }
        }}
    )
}
