/*
 * Shows the shared payment web view for the URL in argument, then sends a confirm request built
 * from the token the web view returns. Which request it sends depends on TransferServiceManager's
 * summary. A reserved payment sends a request that carries the basket reference to
 * confirmPaymentReserved, and every other case goes to createPaymentRequest. The web view screen
 * receives the resulting Flow, and its result status decides the next screen: SUCCESS opens the
 * receipt route, and any other status pops back.
 */
package com.cysaria.vldl.plates.transferPlateNumber.payment.webView

import androidx.compose.runtime.Composable
import androidx.navigation.NavController

import com.cysaria.common.payment.common.PaymentResultStatus
import com.cysaria.common.payment.webview.GenericPaymentWebViewScreen
import com.cysaria.vldl.dao.plates.payment.PlateManagementServicePaymentRequestBody
import com.cysaria.vldl.navigation.plates.transfer.PlateTransferPaymentReceiptRoute
import com.cysaria.vldl.plates.utils.PurchaseServiceManager
import com.cysaria.vldl.plates.utils.TransferServiceManager

@Composable
fun WebViewPaymentTransfer(
    argument: String,
    viewModel: WebViewPaymentTransferViewModel,
    navController: NavController,
) {
    // Read each time this composable runs, and captured by the callback below.
    val paymentSummary = TransferServiceManager.paymentSummary
    GenericPaymentWebViewScreen(
        webViewUrl = argument,
        createConfirmPaymentRequest = { response ->

            if (paymentSummary != null && paymentSummary.isReservedPayment == true) {
                // Taken only when the summary is non-null and isReservedPayment is exactly true.
                val request =
                    PlateManagementServicePaymentRequestBody.ConfirmPaymentPlateReq(
                        basketReferenceNo = paymentSummary.basketRefNo,
                        responseToken = response.paymentToken,
                        applicationRefNo = paymentSummary.applicationReferenceNo,
                        rtaPaymentReference = paymentSummary.rtaPaymentReference,
                        spTRN = PurchaseServiceManager.paymentSummary?.sptrn,
                    )
                // The returned Flow is handed to the web view screen, which collects it.
                viewModel.confirmPaymentReserved(request)
            } else {
                // Also taken when the summary is null, in which case both reference fields are
                // null. basketReferenceNo is omitted, so it keeps the constructor's default.
                val request =
                    PlateManagementServicePaymentRequestBody.ConfirmPaymentPlateReq(
                        responseToken = response.paymentToken,
                        applicationRefNo = paymentSummary?.applicationReferenceNo,
                        rtaPaymentReference = paymentSummary?.rtaPaymentReference,
                        spTRN = PurchaseServiceManager.paymentSummary?.sptrn,
                    )
                viewModel.createPaymentRequest(request)
            }

        },
        onConfirmPaymentResultState = { status, _ ->
            when (status) {
                PaymentResultStatus.SUCCESS -> {
                    PlateTransferPaymentReceiptRoute.navigateTo(
                        navController,
                    )
                }

                else -> {
                    // Any non-SUCCESS status removes the top back-stack entry and returns to the
                    // screen below it.
                    navController.popBackStack()
                }
            }
        },
    )
}
