/*
 * Shows the payment page at the URL stored in the extra and reacts to the outcome. The success
 * callback builds a confirm-journey request from the application reference, the RTA payment
 * reference and the sptrn set by the payment-methods screen, and returns the repository Flow. The
 * cleared callback navigates to the status screen with the result status copied into the extra.
 */
package com.cysaria.vldl.updateVehicleInformation.payment

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavController

import com.cysaria.common.payment.common.PaymentResultStatus
import com.cysaria.common.payment.webview.GenericPaymentWebViewScreen
import com.cysaria.common.payment.webview.PaymentRequestExtra
import com.cysaria.navigation.updateVehicleInfo.UpdateVehicleInformationExtra
import com.cysaria.vldl.dao.driver.confirmjourney.ConfirmJourneyRequestVLRegistration
import com.cysaria.vldl.navigation.updateVehicleInfo.UpdateVehiclePaymentStatusScreenRoute

@Composable
fun UpdateVehicleInfoPaymentWebViewScreen(
    updateVehicleInformationExtra: UpdateVehicleInformationExtra,
    navController: NavController,
){
    val model: UpdateVehicleInfoPaymentViewModel = hiltViewModel()
    // This can be an empty string when the payment response had no url, because the previous
    // screen applies orEmpty.
    val paymentUrl =updateVehicleInformationExtra.paymentUrl
    val onPaymentSuccess = remember(
        model, updateVehicleInformationExtra
    ) {
        { extra: PaymentRequestExtra ->
                model.createUpdateVIConfirmPaymentJourneyRequest(ConfirmJourneyRequestVLRegistration(
                    applicationRefNo = updateVehicleInformationExtra.updateVehicleInfoResponse?.applicationRefNo,
                    rtaPaymentReference = updateVehicleInformationExtra.rtaPaymentReference,
                    sptrn = updateVehicleInformationExtra.sptrn
                ))
        }
    }
    // The copied extra differs only by paymentResultStatus, so the status screen still receives
    // the application reference, sptrn and payment method.
    val onPaymentCleared = remember(navController, updateVehicleInformationExtra) {
        { status: PaymentResultStatus, isOriginSuccess: Unit? ->
                UpdateVehiclePaymentStatusScreenRoute.navigateTo(
                    navController, extra = updateVehicleInformationExtra.copy(
                        paymentResultStatus = status, rtaPaymentReference = updateVehicleInformationExtra.rtaPaymentReference
                    )
                )
        }
    }
    // The arguments are positional, so the two callbacks must stay in this order.
    GenericPaymentWebViewScreen(
        paymentUrl,
        onPaymentSuccess,
        onPaymentCleared,
    )
}
