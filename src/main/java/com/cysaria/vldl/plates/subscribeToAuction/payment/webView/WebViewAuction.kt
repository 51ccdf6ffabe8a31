/*
 * Shows a payment web page for an auction plate and confirms the payment once the page yields a
 * token. The screen loads the given argument as its URL. When a token arrives, it builds a
 * confirmation request and hands it to the view model. The confirm result then decides the next
 * screen: the receipt on success, otherwise back to the previous screen.
 */
package com.cysaria.vldl.plates.subscribeToAuction.payment.webView

import androidx.compose.runtime.Composable
import androidx.navigation.NavController

import com.cysaria.common.payment.common.PaymentResultStatus
import com.cysaria.common.payment.webview.GenericPaymentWebViewScreen
import com.cysaria.vldl.dao.plates.payment.PlateManagementServicePaymentRequestBody
import com.cysaria.vldl.navigation.plates.auctions.AuctionPaymentReceiptRoute
import com.cysaria.vldl.plates.utils.PurchaseServiceManager

@Composable
fun WebViewAuction(
    argument: String,
    viewModel: WebViewAuctionViewModel,
    navController: NavController
) {
    // The request takes the page's token plus references read from the shared
    // PurchaseServiceManager.paymentSummary, which should be filled before this screen opens; if
    // the summary is null, each reference field is sent as null.
    GenericPaymentWebViewScreen(
        webViewUrl = argument,
        createConfirmPaymentRequest = { generatePaymentData ->
            viewModel.createPaymentRequest(
                PlateManagementServicePaymentRequestBody.ConfirmPaymentPlateReq(
                    basketReferenceNo = PurchaseServiceManager.paymentSummary?.basketReferenceNo,
                    responseToken = generatePaymentData.paymentToken,
                    applicationRefNo = PurchaseServiceManager.paymentSummary?.applicationRefNo,
                    rtaPaymentReference = PurchaseServiceManager.paymentSummary?.rtaPaymentReference,
                    spTRN = PurchaseServiceManager.paymentSummary?.sptrn
                )
            )
        },
        onConfirmPaymentResultState = { paymentStatus, _ ->
            when (paymentStatus) {
                // Only SUCCESS reaches the receipt route; the second callback value is ignored.
                PaymentResultStatus.SUCCESS -> {
                    AuctionPaymentReceiptRoute.navigateTo(navController)
                }

                else -> {
                    // Every other status pops back one entry, so the user returns to where the
                    // payment began.
                    navController.popBackStack()
                }
            }
        }
    )
}
