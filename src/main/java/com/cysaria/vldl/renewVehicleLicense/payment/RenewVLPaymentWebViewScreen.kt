/*
 * Shows the renewal payment page in the shared web view at the URL stored in the extra. It then
 * confirms the journey by pairing the extra's basket reference with the token the page returns.
 * Finally it opens the status screen with the payment result added to the extra.
 */
package com.cysaria.vldl.renewVehicleLicense.payment

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController

import com.cysaria.common.dao.vldl.renewVehicle.RenewVehicleExtra
import com.cysaria.common.payment.webview.GenericPaymentWebViewScreen
import com.cysaria.vldl.dao.driver.confirmjourney.ConfirmJourneyRequestRenewVL
import com.cysaria.vldl.navigation.renewVehicle.RenewVehiclePaymentStatusScreenRoute

@Composable
fun RenewVehiclePaymentWebViewScreen(
    renewVehicleExtra: RenewVehicleExtra,
    navController: NavController
) {
    // Obtained on its own here; all the data this screen needs arrives through renewVehicleExtra
    // rather than from the earlier screen's view model.
    val viewModel = hiltViewModel<RenewVLPaymentViewModel>()
    // The confirm request reads basketRefNo directly from the extra, while the payment screen took
    // the basket reference from currentApplication. The second argument of the result callback is
    // ignored.
    GenericPaymentWebViewScreen(
        webViewUrl = renewVehicleExtra.paymentUrl,
        createConfirmPaymentRequest = { paymentRequestExtra ->
            val confirmPaymentRequestVL =
                ConfirmJourneyRequestRenewVL(
                    basketRefNo = renewVehicleExtra.basketRefNo,
                    responseToken = paymentRequestExtra.paymentToken
                )
            viewModel.createRenewVehicleConfirmPaymentJourneyRequest(confirmPaymentRequestVL)
        },
        onConfirmPaymentResultState = { paymentResultStatus, _ ->
            RenewVehiclePaymentStatusScreenRoute.navigateTo(
                navController,
                renewVehicleExtra.copy(
                    rtaPaymentReference = renewVehicleExtra.rtaPaymentReference,
                    paymentResultStatus = paymentResultStatus
                )
            )
        },
    )
}
