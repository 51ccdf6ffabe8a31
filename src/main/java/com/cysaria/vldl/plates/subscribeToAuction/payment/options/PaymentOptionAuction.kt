/*
 * Builds the auction payment-method screen by giving the generic payment methods screen the total
 * and two callbacks, both fed from the navigation argument. The first callback builds the
 * send-for-payment request from the argument's amount and references. It then stores the basket,
 * payment and application references as the payment summary and returns the view model's result
 * flow. On success, the second callback stores the returned sptrn in the same summary store and
 * opens the payment web view at the returned url.
 */
package com.cysaria.vldl.plates.subscribeToAuction.payment.options

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavController
import com.cysaria.common.dao.platesService.PaymentArgument
import com.cysaria.common.payment.paymentMethods.GenericPaymentMethodsScreen
import com.cysaria.common.payment.paymentMethods.PaymentMethodsUiState
import com.cysaria.vldl.dao.plates.payment.PlateManagementServicePaymentRequestBody
import com.cysaria.vldl.navigation.plates.auctions.AuctionPaymentWebViewRoute
import com.cysaria.vldl.plates.utils.PaymentManager
import com.cysaria.vldl.plates.utils.PurchaseServiceManager

@Composable
fun PaymentOptionAuction(
    viewModel: PaymentAuctionViewModel,
    navController: NavController,
    argument: PaymentArgument

) {
    // Only the total, the NavController and the two callbacks are passed in, and nothing from the
    // view model's uiState reaches this screen.
    GenericPaymentMethodsScreen(
        paymentMethodsUiState = PaymentMethodsUiState(
            totalAmount = remember {
                // This is remembered without keys, so the displayed total is read once when the
                // composable enters composition and is kept across recompositions.
                argument.amount
            }
        ),
        controller = navController,
        createSendForPaymentRequest = {
            val request = PlateManagementServicePaymentRequestBody.SendForPaymentPlatePurchaseReq(
                amount = argument.amount,
                basketReferenceNo = argument.basketReferenceNo,
                applicationRefNo = argument.applicationRefNo,
                invoiceNumber = argument.invoiceNumber,
                rtaPaymentReference = argument.rtaPaymentReference
            )
            PurchaseServiceManager.savePaymentSummary(
                PaymentManager(
                    basketReferenceNo = argument.basketReferenceNo,
                    rtaPaymentReference = argument.rtaPaymentReference,
                    applicationRefNo = argument.applicationRefNo
                )
            )
            viewModel.createPaymentRequest(request)
        },
        onSuccessResponseState = { response ->
            PurchaseServiceManager.savePaymentSummary(
                PaymentManager(
                    sptrn = response.sptrn,
                )
            )
            response.url?.let {
                // The sptrn is merged into the summary stored on Pay Now before navigating. A null url leaves the user on this screen with no navigation.
                AuctionPaymentWebViewRoute.navigateTo(navController, it)
            }
        },

        )


}
