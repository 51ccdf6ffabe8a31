/*
 * Runs the payment-method step of vehicle licence renewal by giving the shared payment-methods
 * screen two callbacks. The first builds a send-for-payment request from the renewal extra and
 * passes it to the renewal view model. The second runs on a successful create-payment response: it
 * copies the extra with the returned URL and the chosen method, then moves on to the payment web
 * view.
 */
package com.cysaria.vldl.renewVehicleLicense.payment

import android.util.Log

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController

import com.cysaria.common.components.data.PaymentMethod
import com.cysaria.common.dao.vldl.renewVehicle.RenewVehicleExtra
import com.cysaria.common.payment.paymentMethods.GenericPaymentMethodsScreen
import com.cysaria.common.payment.paymentMethods.GenericPaymentMethodsViewModel
import com.cysaria.common.payment.paymentMethods.PaymentMethodsUiState
import com.cysaria.vldl.dao.driver.createpayment.SendForPaymentVLRenewRequest

@Composable
fun RenewVLPaymentScreen(
    navController: NavController,
    renewVehicleExtra: RenewVehicleExtra,
    onClickBackButton: () -> Unit
) {

    val viewModel = hiltViewModel<RenewVLPaymentViewModel>()
    val paymentMethodsViewModel = hiltViewModel<GenericPaymentMethodsViewModel>()
    // Collecting the shared view model's state means every new emission, including a change of
    // selection, recomposes this screen, so the success callback closes over the current choice.
    val paymentMethodsUiState by paymentMethodsViewModel.uiState.collectAsState()


    // Keyed on the selection, so the remembered value is replaced whenever the user picks another
    // method; while it is null, the success callback below does nothing.
    val paymentMethod: PaymentMethod? = remember(paymentMethodsUiState.selectedPaymentMethod) {
        paymentMethodsUiState.selectedPaymentMethod
    }
    // Only totalAmount is set in the state handed over here, so the amount displayed and the
    // amount sent in the request both come from the same renewal extra.
    GenericPaymentMethodsScreen(
        paymentMethodsViewModel,
        PaymentMethodsUiState(
            totalAmount = renewVehicleExtra.totalAmount
        ),
        navController,
        createSendForPaymentRequest = {
            Log.e("renewVehicleExtra", "$renewVehicleExtra")
            val basketRefNo = renewVehicleExtra.currentApplication?.basketRefNo
            val vehicleRequest = SendForPaymentVLRenewRequest(
                amount = renewVehicleExtra.totalAmount,
                invoiceNumber =
                    renewVehicleExtra.invoiceSummaryResponse?.invoiceSummary?.invoiceNumber,
                basketReferenceNo = basketRefNo,
                rtaPaymentReference = renewVehicleExtra.rtaPaymentReference
            )
            viewModel.createRenewVehicleSendForPaymentRequest(vehicleRequest)
        },
        onSuccessResponseState = { createPaymentResponse ->
            paymentMethod?.let {
                // A null URL becomes an empty string, so navigation still goes ahead rather than
                // stopping at a missing link.
                val paymentUrl = createPaymentResponse.url ?: ""
                val paymentExtra = renewVehicleExtra.copy(
                    paymentUrl = paymentUrl,
                    paymentMethod = paymentMethod
                )
                viewModel.navigateToPaymentWebViewScreen(paymentExtra, navController)
            }
        }
    )
}
