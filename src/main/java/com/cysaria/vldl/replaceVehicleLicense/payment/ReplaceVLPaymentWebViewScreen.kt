/*
 * Hosts the vehicle license replacement payment page in a web view and handles its outcome. The
 * page address comes from the ReplaceVehicleExtra passed in. On success, the payment reference and
 * application number go to PaymentMethodViewModel as a confirm-journey request. On failure, the
 * screen goes straight to the payment status route, with the status code stored on a copy of the
 * extra.
 */
package com.cysaria.vldl.replaceVehicleLicense.payment

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavController
import com.cysaria.common.dao.vldl.replaceVehicle.ReplaceVehicleExtra
import com.cysaria.common.payment.webview.GenericPaymentWebViewScreen
import com.cysaria.common.payment.paymentMethods.GenericPaymentMethodsViewModel
import com.cysaria.vldl.dao.driver.confirmjourney.ConfirmJourneyRequest
import com.cysaria.vldl.navigation.replaceVehicleLicense.ReplaceVehiclePaymentStatusScreenRoute
import com.cysaria.vldl.replaceVehicleLicense.payment.method.PaymentMethodViewModel

@Composable
fun ReplaceVehiclePaymentWebViewScreen(navController: NavController, replaceVehicleExtra: ReplaceVehicleExtra) {
    // Hilt resolves these view models from the nearest ViewModelStoreOwner, which in a navigation
    // graph is this destination's back stack entry.
    val paymentMethodViewModel = hiltViewModel<PaymentMethodViewModel>()
    val genericPaymentMethodsViewModel = hiltViewModel<GenericPaymentMethodsViewModel>()
    val uiState by genericPaymentMethodsViewModel.uiState.collectAsState()
    val selectedPaymentMethod = remember(uiState.selectedPaymentMethod) {
        uiState.selectedPaymentMethod
    }
    // The success path does not navigate from here; it only hands the request and the unchanged
    // extra to the view model. The reference is read through null-safe calls, so a missing summary
    // or missing details gives a null reference instead of a crash.
    GenericPaymentWebViewScreen(
        paymentUrl = replaceVehicleExtra.paymentUrl,
        onSuccess = { url ->
            paymentMethodViewModel.createReplaceVehicleConfirmPaymentJourneyRequest(
                ConfirmJourneyRequest(
                    rtaPaymentReference = replaceVehicleExtra.paymentSummaryData?.paymentDetails?.rtaPaymentReference,
                    applicationReferenceNo = replaceVehicleExtra.applicationReferenceNo,
                ), replaceVehicleExtra
            )
        },
        onFailure = { statusCode, statusText ->
            ReplaceVehiclePaymentStatusScreenRoute.navigateTo(
                navController,
                replaceVehicleExtra.copy(rtaPaymentReference = replaceVehicleExtra.paymentSummaryData?.paymentDetails?.rtaPaymentReference, paymentResultStatus = statusCode)
            )
        },
    )
}
