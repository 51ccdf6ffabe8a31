/*
 * Shows the shared payment-method screen for a registration cancellation and, after a payment
 * request succeeds, passes the journey on with the returned payment URL. The shared view model's
 * state supplies the chosen method. This screen's own view model sends the request. The success
 * callback then rebuilds the extra, carrying over the service type, invoice and journey response
 * and adding the URL and method.
 */
package com.cysaria.vldl.cancel_vehicle_registration.payment

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.cysaria.common.payment.paymentMethods.GenericPaymentMethodsScreen
import com.cysaria.common.payment.paymentMethods.GenericPaymentMethodsViewModel
import com.cysaria.common.payment.paymentMethods.PaymentMethodsUiState
import com.cysaria.navigation.cancel_vehicle_registration.CancelVehicleRegistrationScreenExtra

@Composable
fun PaymentScreenForCancelRegistration(
    vm: PaymentScreenForCancelRegistrationVM = hiltViewModel(),
    extra: CancelVehicleRegistrationScreenExtra,
    navController: NavController,
    onClickNextButton: (CancelVehicleRegistrationScreenExtra) -> Unit,
) {
    // Selection state comes from this shared view model, while vm is used here only to send the
    // payment requests.
    val genericViewModel: GenericPaymentMethodsViewModel = hiltViewModel()
    val selectedPayment = genericViewModel.uiState.collectAsState()

    // This value is recomputed only when the selected method changes. The success callback reads
    // it, so navigation uses the method held at the last recomposition.
    val paymentMethod = remember(selectedPayment.value.selectedPaymentMethod) {
        selectedPayment.value.selectedPaymentMethod
    }

    // The total is null when any link in the invoice chain is missing. If the response has no URL
    // or no method is selected, onClickNextButton is not called.
    GenericPaymentMethodsScreen(
        model = genericViewModel,
        paymentMethodsUiState = PaymentMethodsUiState(
            totalAmount = extra.userJourneyInvoice?.invoice?.invoiceSummary?.totalAmountDue,
        ),
        controller = navController,


        createSendForPaymentRequest = {
            // Possession cancellations use a separate payment endpoint
            if (extra.serviceType == "POSSESSIONS") {
                vm.sendForPaymentPossession(
                    extra
                )
            } else {
                // Any other service type value takes the standard payment request.
                vm.sendForPayment(extra)
            }
        },

        onSuccessResponseState = { response ->
            response.url?.let { sentToPaymentResponseUrl ->
                paymentMethod?.let { selectedPayment ->
                    onClickNextButton(
                        CancelVehicleRegistrationScreenExtra(
                            serviceType = extra.serviceType,
                            userJourneyInvoice = extra.userJourneyInvoice,
                            paymentWebViewUrl = sentToPaymentResponseUrl,
                            paymentMethod = selectedPayment,
                            loadJourneyResponse =extra.loadJourneyResponse
                        )
                    )
                }
            }


        }
    )
}
