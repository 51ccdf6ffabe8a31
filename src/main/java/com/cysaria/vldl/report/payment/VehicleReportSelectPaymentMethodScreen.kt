/*
 * Lets the user choose how to pay for a vehicle report, then hands off to the payment WebView. The
 * generic payment methods screen keeps the user's choice in its own ViewModel. The vehicle-report
 * ViewModel sends the payment request built from the screen extra. A successful response that has
 * a URL, together with a chosen method, leads to the WebView screen.
 */
package com.cysaria.vldl.report.payment

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.cysaria.common.components.data.PaymentMethod
import com.cysaria.common.payment.paymentMethods.GenericPaymentMethodsScreen
import com.cysaria.common.payment.paymentMethods.GenericPaymentMethodsViewModel
import com.cysaria.common.payment.paymentMethods.PaymentMethodsUiState
import com.cysaria.vldl.dao.vehicle.VehicleReportRequestBody
import com.cysaria.vldl.navigation.vehicleReport.VehicleReportPaymentWebViewScreenExtra
import com.cysaria.vldl.navigation.vehicleReport.VehicleReportPaymentWebViewScreenRoute
import com.cysaria.vldl.navigation.vehicleReport.VehicleReportSelectPaymentMethodScreenExtra

/**
 * Vehicle Report-specific wrapper for payment methods screen,
 * built on the generic payment methods component.
 */
@Composable
fun VehicleReportSelectPaymentMethodScreen(
    navController: NavController,
    extra: VehicleReportSelectPaymentMethodScreenExtra,
    viewModel: VehicleReportPaymentViewModel = hiltViewModel(),
) {
    // This instance is passed below as the generic screen's model, so the selection made there is
    // the one read here from uiState.
    val paymentMethodsViewModel: GenericPaymentMethodsViewModel = hiltViewModel()
    val paymentMethodsUiState by paymentMethodsViewModel.uiState.collectAsState()
    // Because remember is keyed on the selection, the value is recomputed on every change and the
    // success lambda sees the latest choice; before any choice it is null.
    val selectedPaymentMethod = remember(paymentMethodsUiState.selectedPaymentMethod) {
        paymentMethodsUiState.selectedPaymentMethod
    }

    // The UI state passed in sets only the total amount, and its other fields keep their defaults.
    GenericPaymentMethodsScreen(
        model = paymentMethodsViewModel,
        paymentMethodsUiState = PaymentMethodsUiState(
            totalAmount = extra.amount
        ),
        controller = navController,
        createSendForPaymentRequest = {
            viewModel.createVehicleReportSendForPaymentRequest(
                // applicationRefNo, rtaPaymentReference and amount all come from the screen extra
                VehicleReportRequestBody.SendForPaymentRequest(
                    applicationRefNo = extra.applicationRefNo,
                    rtaPaymentReference = extra.rtaPaymentReference,
                    amount = extra.amount
                )
            )
        },
        onSuccessResponseState = { paymentResponse ->
            paymentResponse.url?.let { paymentUrl ->
                if (selectedPaymentMethod != null) {
                    // With a null URL or no chosen method, nothing happens and the user stays on
                    // this screen.
                    navigateToPaymentWebViewScreen(
                        navController,
                        paymentUrl,
                        extra,
                        selectedPaymentMethod
                    )
                }
            }
        }
    )
}

/**
 * The whole select-screen extra becomes the WebView payload, and the WebView screen later reads
 * applicationRefNo and spTrn from it.
 */
private fun navigateToPaymentWebViewScreen(
    navController: NavController,
    encodedPaymentUrl: String,
    extra: VehicleReportSelectPaymentMethodScreenExtra,
    paymentMethod: PaymentMethod
) {
    VehicleReportPaymentWebViewScreenRoute.navigateTo(
        navController, VehicleReportPaymentWebViewScreenExtra(
            payload = extra,
            webViewEncodedUrl = encodedPaymentUrl,
            paymentMethod = paymentMethod
        )
    )
}
