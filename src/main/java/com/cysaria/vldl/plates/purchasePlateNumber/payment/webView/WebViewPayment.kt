/*
 * Shows the shared payment web view for the given URL and wires up its two callbacks. When a token
 * comes back, the confirm request is built from that token plus the references in
 * PurchaseServiceManager.paymentSummary. It is then sent to one of two view-model calls. The
 * confirm result picks the next screen: the purchase receipt on success, otherwise the replacement
 * result screen.
 */
package com.cysaria.vldl.plates.purchasePlateNumber.payment.webView

import androidx.compose.runtime.Composable
import androidx.navigation.NavController

import com.cysaria.common.dao.vldl.plateServices.PlateManagementJourneyType
import com.cysaria.common.payment.common.PaymentResultStatus
import com.cysaria.common.payment.webview.GenericPaymentWebViewScreen
import com.cysaria.vldl.dao.plates.payment.PlateManagementServicePaymentRequestBody
import com.cysaria.vldl.navigation.plates.purchase.PlatePurchasePaymentReceiptRoute
import com.cysaria.vldl.navigation.plates.vehiclePlateReplacement.PlateReplacementPaymentMethodScreenRouteExtra
import com.cysaria.vldl.navigation.plates.vehiclePlateReplacement.PlateReplacementSuccessResultScreenRoute
import com.cysaria.vldl.plates.utils.PurchaseServiceManager

@Composable
fun WebViewPayment(
    argument: String,
    viewModel: WebViewPaymentViewmodel,
    navController: NavController
) {
    // This is read once per composition and used only to pick the endpoint, while the request
    // fields below re-read the summary when the callback runs. A null summary gives null
    // references and takes the createPaymentRequest branch.
    val paymentSummary = PurchaseServiceManager.paymentSummary

    GenericPaymentWebViewScreen(
        webViewUrl = argument,
        createConfirmPaymentRequest = { baseResp ->
            val iPaymentToken: String? = baseResp.paymentToken
            val iBasketReferenceNumber = PurchaseServiceManager.paymentSummary?.basketReferenceNo
            val iApplicationReferenceNumber = PurchaseServiceManager.paymentSummary?.applicationRefNo
            val iRTAPaymentReference = PurchaseServiceManager.paymentSummary?.rtaPaymentReference
            val sptrn = PurchaseServiceManager.paymentSummary?.sptrn
            val req = PlateManagementServicePaymentRequestBody.ConfirmPaymentPlateReq(
                basketReferenceNo = iBasketReferenceNumber,
                responseToken = iPaymentToken,
                applicationRefNo = iApplicationReferenceNumber,
                rtaPaymentReference = iRTAPaymentReference,
                spTRN = sptrn
            )
            if (paymentSummary?.isRequestPayment == true) {
                // Whichever branch runs, its Flow becomes the lambda's result and is handed back
                // to GenericPaymentWebViewScreen.
                viewModel.createPaymentRequestPlate(req)
            } else {
                viewModel.createPaymentRequest(req)
            }
        },
        onConfirmPaymentResultState = { status, _: Unit? ->
            when (status) {
                PaymentResultStatus.SUCCESS -> {
                    PlatePurchasePaymentReceiptRoute.navigateTo(navController)
                }

                else -> {
                    // Every status other than SUCCESS lands here, and the status travels with the
                    // ADD_THIRD_PLATE_NUMBER journey type in the route extra.
                    PlateReplacementSuccessResultScreenRoute.navigateTo(
                        navController,
                        PlateReplacementPaymentMethodScreenRouteExtra(
                            paymentResultStatus = status,
                            journeyType = PlateManagementJourneyType.ADD_THIRD_PLATE_NUMBER
                        )
                    )
                }
            }
        }
    )
}
