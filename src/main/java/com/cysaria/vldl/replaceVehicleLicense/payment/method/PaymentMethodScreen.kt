/*
 * Shows the payment methods for a vehicle license replacement and starts the payment.
 * GenericPaymentMethodsScreen drives the flow. Its createPaymentRequest callback has
 * PaymentMethodViewModel send a CreatePaymentRequest built from the extra. Its onPaymentResponse
 * callback passes the returned URL and the chosen method on to the web view screen. The chosen
 * method comes from the collected state of GenericPaymentMethodsViewModel, the same instance given
 * to the generic screen.
 */
package com.cysaria.vldl.replaceVehicleLicense.payment.method

import android.util.Log
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavController
import com.cysaria.common.dao.vldl.replaceVehicle.ReplaceVehicleExtra
import com.cysaria.common.payment.paymentMethods.GenericPaymentMethodsScreen
import com.cysaria.common.payment.paymentMethods.GenericPaymentMethodsViewModel
import com.cysaria.common.payment.paymentMethods.PaymentMethodsUiState
import com.cysaria.vldl.dao.driver.createpayment.CreatePaymentRequest

@Composable
fun PaymentMethodScreen(navController: NavController, replaceVehicleExtra: ReplaceVehicleExtra) {

    val paymentMethodViewModel = hiltViewModel<PaymentMethodViewModel>()
    val genericPaymentMethodsViewModel = hiltViewModel<GenericPaymentMethodsViewModel>()
    val uiState by genericPaymentMethodsViewModel.uiState.collectAsState()
    // This is keyed on the selection, so each change of method yields a new value, which the
    // response callback built in that composition captures.
    val selectedPaymentMethod = remember(uiState.selectedPaymentMethod) {
        uiState.selectedPaymentMethod
    }

    // The uiState passed here is a new PaymentMethodsUiState holding only the total amount,
    // separate from the collected state above.
    GenericPaymentMethodsScreen(
        viewModel = genericPaymentMethodsViewModel,
        uiState = PaymentMethodsUiState(totalAmount = replaceVehicleExtra.totalAmount),
        controller = navController,
        createPaymentRequest = {
            Log.e("replaceVehicleExtra", replaceVehicleExtra.toString())
            paymentMethodViewModel.createReplaceVehicleSendForPaymentRequest(
                CreatePaymentRequest(
                    ApplicationReferenceNo = replaceVehicleExtra.applicationReferenceNo,
                    ServiceActivityCharge = replaceVehicleExtra.totalAmount,
                    RTAPaymentReference = replaceVehicleExtra.paymentSummaryData?.paymentDetails?.rtaPaymentReference,
                ),
                replaceVehicleExtra
            )
        },
        onPaymentResponse = { response ->
            if (selectedPaymentMethod != null) {
                // A response with a null URL still navigates, with an empty paymentUrl. A response
                // that arrives while no method is selected is dropped without navigating.
                paymentMethodViewModel.navigateToPaymentWebViewScreen(
                    replaceVehicleExtra.copy(paymentUrl = response.url ?: "", paymentMethod = selectedPaymentMethod),
                    navController
                )
            }
        }
    )

}
