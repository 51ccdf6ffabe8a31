/*
 * Renders the vehicle registration payment step by handing method selection to a shared generic
 * payment screen and wiring its callbacks to the registration view model. The nav controller is
 * passed to the view model once, and the create-payment request is built from the passed extras. A
 * successful response is folded into a copy of those extras before navigating to the payment web
 * view.
 */
package com.cysaria.vldl.vehicleregistration.payment

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.setValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController

import com.cysaria.common.dao.vldl.vehicleregistration.VehicleRegistrationExtra
import com.cysaria.common.payment.paymentMethods.GenericPaymentMethodsScreen
import com.cysaria.common.payment.paymentMethods.GenericPaymentMethodsViewModel
import com.cysaria.common.payment.paymentMethods.PaymentMethodsUiState
import com.cysaria.vldl.dao.driver.createpayment.CreatePaymentRequest
import com.cysaria.vldl.dao.driver.createpayment.CreatePaymentResponse

@Composable
fun  PaymentScreen(viewModel: VehicleRegistrationPaymentViewModel, navController: NavController, vehicleRegistrationExtra: VehicleRegistrationExtra) {
    val model: GenericPaymentMethodsViewModel = hiltViewModel()
    val state by model.uiState.collectAsState()
    // Keyed on the current selection, so it is recomputed whenever the user picks another method,
    // and the success callback reads that latest choice.
    val selectedPaymentMethod = remember(state.selectedPaymentMethod) { state.selectedPaymentMethod }
    // Held by remember, so it survives recomposition but resets if this screen leaves and
    // re-enters composition, which hands the controller over again.
    var isInitialized by remember { mutableStateOf(false) }
    // Hand the nav controller to the view model only once
    LaunchedEffect(isInitialized) {
        // Flipping the flag relaunches the effect because the flag is its key, and this check
        // makes that second run do nothing.
        if (!isInitialized) {
            viewModel.setController(navController)
            isInitialized = true
        }
    }

    GenericPaymentMethodsScreen(
        model = model,
        paymentMethodsUiState = PaymentMethodsUiState(
            totalAmount = vehicleRegistrationExtra.totalAmount?.toDouble()
        ),
        controller = navController,
        createSendForPaymentRequest = {
            viewModel.createVehicleRegistrationSendForPaymentRequest(
                serviceVehicleRegistration = vehicleRegistrationExtra.serviceRegistration,
                requestBody = CreatePaymentRequest(
                    applicationRefNo = vehicleRegistrationExtra.applicationRefNo,
                    amount = vehicleRegistrationExtra.totalAmount?.toDouble(),
                    rtaPaymentReference = vehicleRegistrationExtra.rtaPaymentReference
                )
            )
        },
        onSuccessResponseState = { response: CreatePaymentResponse ->
            val method = selectedPaymentMethod ?: return@GenericPaymentMethodsScreen
            viewModel.navigateToPaymentWebViewScreen(
                        vehicleRegistrationExtra.copy(
                            paymentMethod = method,
                            paymentUrl = response.url ?: "",
                            sptrn = response.sptrn ?: ""
                        )
                    )
        },
    )
}
