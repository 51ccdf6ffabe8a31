/*
 * Shows the payment gateway page at the extra's paymentUrl through GenericPaymentWebViewScreen and
 * supplies two callbacks. The first builds the confirm-journey request, and the view model sends
 * it to the repository chosen by serviceRegistration. The second receives the confirmed payment
 * status. It then moves to the status screen with a copy of the extra that carries the mapped
 * status.
 */
package com.cysaria.vldl.vehicleregistration.payment

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController

import com.cysaria.common.dao.vldl.vehicleregistration.VehicleRegistrationExtra
import com.cysaria.common.payment.common.PaymentResultStatus
import com.cysaria.common.payment.webview.GenericPaymentWebViewScreen
import com.cysaria.vldl.dao.driver.confirmjourney.ConfirmJourneyRequestVLRegistration
import com.cysaria.vldl.navigation.vehicleregistration.VehicleRegistrationPaymentStatusScreenRoute
import com.cysaria.vldl.vehicleregistration.utils.ServiceVehicleRegistration

@Composable
fun VehicleRegistrationPaymentWebViewScreen(
    vehicleRegistrationExtra: VehicleRegistrationExtra,
    model: VehicleRegistrationPaymentViewModel = hiltViewModel(),
    navController: NavController,
) {

    GenericPaymentWebViewScreen(
        webViewUrl = vehicleRegistrationExtra.paymentUrl,
        createConfirmPaymentRequest = { _ ->
            model.createVehicleRegistrationConfirmPaymentJourneyRequest(
                vehicleRegistrationExtra.serviceRegistration,
                ConfirmJourneyRequestVLRegistration(
                    applicationRefNo = vehicleRegistrationExtra.basketRefNo,
                    rtaPaymentReference = vehicleRegistrationExtra.rtaPaymentReference,
                    sptrn = vehicleRegistrationExtra.sptrn
                )
            )
        },
        onConfirmPaymentResultState = { paymentStatus, _ ->
            //navigate payment status screen
            VehicleRegistrationPaymentStatusScreenRoute.navigateTo(
                navController,
                vehicleRegistrationExtra.copy(
                    paymentResultStatus =
                    // A payment that did not go through keeps the gateway's status. Once paid, plain
                    // vehicle registration reports PENDING on the status screen, and every other
                    // service value reports SUCCESS.
                    if (paymentStatus != PaymentResultStatus.SUCCESS) paymentStatus
                    else if (vehicleRegistrationExtra.serviceRegistration == ServiceVehicleRegistration.VEHICLE_REGISTRATION.name){
                    PaymentResultStatus.PENDING }
                    else { PaymentResultStatus.SUCCESS }
                )
            )
        }
    )
}
