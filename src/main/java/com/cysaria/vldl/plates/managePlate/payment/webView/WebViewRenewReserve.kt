/*
 * Shows the payment web page for renewing a reserved plate, then confirms the payment and routes
 * the user by its result. GenericPaymentWebViewScreen loads the URL passed in as argument. When
 * the page returns a payment token, the confirm lambda builds a request from the shared payment
 * summaries and returns the view model's flow to the generic screen. The reported status then
 * decides navigation: success opens the receipt route, and any other status pops back.
 */
package com.cysaria.vldl.plates.managePlate.payment.webView

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import com.cysaria.common.payment.common.PaymentResultStatus
import com.cysaria.common.payment.webview.GenericPaymentWebViewScreen
import com.cysaria.vldl.dao.plates.payment.PlateManagementServicePaymentRequestBody
import com.cysaria.vldl.navigation.plates.managePlate.RenewReservedReceiptRoute
import com.cysaria.vldl.plates.utils.PurchaseServiceManager
import com.cysaria.vldl.plates.utils.TransferServiceManager

@Composable
fun WebViewRenewReserve(
    argument: String,
    viewModel: WebViewRenewReserveViewmodel,
    navController: NavController
) {

    // Read from shared state on each composition; if it is null, the basket, application and
    // payment references are all sent as null.
    val paymentSummary = TransferServiceManager.paymentSummary

    GenericPaymentWebViewScreen(
        webViewUrl = argument,
        createConfirmPaymentRequest = { response ->
            val req = PlateManagementServicePaymentRequestBody.ConfirmPaymentPlateReq(
                basketReferenceNo = paymentSummary?.basketRefNo,
                responseToken = response.paymentToken,
                applicationRefNo = paymentSummary?.applicationReferenceNo,
                rtaPaymentReference = paymentSummary?.rtaPaymentReference,
                spTRN = PurchaseServiceManager.paymentSummary?.sptrn
            )
            viewModel.createPaymentRequestPlate(req)
        },
        onConfirmPaymentResultState = { paymentStatus, _ ->
            when (paymentStatus) {
                // Only SUCCESS leads to the receipt; failure and every other status return to the
                // previous screen.
                PaymentResultStatus.SUCCESS -> {
                    RenewReservedReceiptRoute.navigateTo(navController)
                }
                else -> navController.popBackStack()
            }
        }
    )
}
