/*
 * Shows the payment web page for a vehicle ownership transfer and sends the user to the next
 * screen according to the payment result. The shared generic payment web view loads the URL, calls
 * back here to build a confirmation request, and then reports a result status together with the
 * response. The navigation extra supplies the URL, the user type and the vehicle details, which
 * are passed on to the result screens.
 */
package com.cysaria.vldl.changeVehicleOwnership.payments.paymentWebview

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController

import com.cysaria.common.payment.common.PaymentResultStatus
import com.cysaria.common.payment.webview.GenericPaymentWebViewScreen
import com.cysaria.vldl.changeVehicleOwnership.payments.SellerAndBuyerPaymentVM
import com.cysaria.vldl.navigation.transferVehicleOwnerShip.PaymentCancelScreenViewExtra
import com.cysaria.vldl.navigation.transferVehicleOwnerShip.PaymentCancelScreenViewRoute
import com.cysaria.vldl.navigation.transferVehicleOwnerShip.PaymentSuccessScreenViewExtra
import com.cysaria.vldl.navigation.transferVehicleOwnerShip.PaymentSuccessScreenViewRoute
import com.cysaria.vldl.navigation.transferVehicleOwnerShip.VehicleOwnerShipPaymentWebViewScreenExtra

/**
 * The view model comes from Hilt unless a caller passes one in.
 */
@Composable
fun VehicleOwnerShipPaymentWebViewScreen(
    vm: SellerAndBuyerPaymentVM = hiltViewModel(),
    extra: VehicleOwnerShipPaymentWebViewScreenExtra,
    navController: NavController,
) {
    GenericPaymentWebViewScreen(
        webViewUrl = extra.paymentWebViewUrl.toString(),
        createConfirmPaymentRequest = {
            if(extra.userType == "SELLER"){
                vm.confirmForPaymentSeller(extra)
            } else {
                vm.confirmForPaymentBuyer(extra)
            }
        },
        onConfirmPaymentResultState = { paymentResultStatus, paymentResponse ->

            when (paymentResultStatus.name) {
                PaymentResultStatus.SUCCESS.name -> {
                    PaymentSuccessScreenViewRoute.navigateTo(
                            controller = navController,
                            extra = PaymentSuccessScreenViewExtra(
                                    userType = extra.userType,
                                    make = extra.make,
                                    model = extra.model,
                                    year = extra.year,
                                    color = extra.color,
                                    chassisNumber = extra.chassisNumber,
                                    paymentReferenceNo = extra.invoiceResponse?.rtaPaymentReference.toString()
                            )
                    )
                }

                // A pending payment reaches the same success screen with the same details as a
                // completed one.
                PaymentResultStatus.PENDING.name -> {
                    PaymentSuccessScreenViewRoute.navigateTo(
                            controller = navController,
                            extra = PaymentSuccessScreenViewExtra(
                                    userType = extra.userType,
                                    make = extra.make,
                                    model = extra.model,
                                    year = extra.year,
                                    color = extra.color,
                                    chassisNumber = extra.chassisNumber,
                                    paymentReferenceNo = extra.invoiceResponse?.rtaPaymentReference.toString()
                            )
                    )
                }

                // Only the user type is forwarded on failure; the vehicle details and payment
                // reference are dropped.
                PaymentResultStatus.FAILED.name -> {
                    PaymentCancelScreenViewRoute.navigateTo(
                            controller = navController,
                            extra = PaymentCancelScreenViewExtra(
                                userType = extra.userType
                            )
                    )
                }
            }

        }
    )
}
