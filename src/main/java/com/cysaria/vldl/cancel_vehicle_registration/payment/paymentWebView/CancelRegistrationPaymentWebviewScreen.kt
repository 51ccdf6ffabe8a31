/*
 * Shows the shared payment web view for a registration-cancellation invoice and routes the user
 * according to the confirmed payment outcome. The web view receives a factory that picks the
 * possession or standard confirm call from the view model by service type. When the confirmation
 * result arrives, the extra is copied with the URL cleared and the paid amount filled in. It is
 * then passed to the success, pending or cancel screen.
 */
package com.cysaria.vldl.cancel_vehicle_registration.payment.paymentWebView

import android.util.Log
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.cysaria.common.payment.common.PaymentResultStatus
import com.cysaria.common.payment.webview.GenericPaymentWebViewScreen
import com.cysaria.navigation.cancel_vehicle_registration.CancelVehicleRegistrationScreenExtra
import com.cysaria.vldl.cancel_vehicle_registration.payment.PaymentScreenForCancelRegistrationVM
import com.cysaria.vldl.navigation.cancel_vehicle_registration.PaymentCancelViewScreenRoute
import com.cysaria.vldl.navigation.cancel_vehicle_registration.PaymentPendingViewScreenRoute
import com.cysaria.vldl.navigation.cancel_vehicle_registration.SuccessScreenViewRoute

@Composable
fun CancelRegistrationPaymentWebviewScreen(
    vm: PaymentScreenForCancelRegistrationVM = hiltViewModel(),
    extra: CancelVehicleRegistrationScreenExtra,
    navController: NavController,
) {
    Log.e("paymentWebViewUrl", extra.paymentWebViewUrl.toString())
    GenericPaymentWebViewScreen(
        webViewUrl = extra.paymentWebViewUrl.toString(),
        createConfirmPaymentRequest = {
            if (extra.serviceType == "POSSESSIONS") vm.confirmForPaymentPossession(extra)
            else vm.confirmForPayment(extra)
        },
        onConfirmPaymentResultState = { statusResponse, bankRef ->
            val extra = extra.copy(
                userJourneyInvoice = extra.userJourneyInvoice,
                paymentWebViewUrl = null,
                loadJourneyResponse = extra.loadJourneyResponse,
                totalPaidAmount = extra.userJourneyInvoice?.invoice?.invoiceSummary?.totalAmountDue
            )
            when (statusResponse.name) {
                // Statuses are matched by name. Anything other than SUCCESS, PENDING or FAILED
                // falls to the pending screen, so an unrecognised status is never shown as a
                // success or a cancellation.
                PaymentResultStatus.SUCCESS.name -> SuccessScreenViewRoute.navigateTo(
                    navController,
                    extra
                )

                PaymentResultStatus.PENDING.name -> PaymentPendingViewScreenRoute.navigateTo(
                    navController,
                    extra
                )

                PaymentResultStatus.FAILED.name -> PaymentCancelViewScreenRoute.navigateTo(
                    navController,
                    extra
                )

                else -> PaymentPendingViewScreenRoute.navigateTo(navController, extra)
            }
        }
    )
}
