/*
 * Builds the payment-method screen for a plate transfer from the stored transfer payment summary.
 * It picks one of two view model requests depending on whether the summary is marked as a reserved
 * payment. On a successful send-for-payment response, it saves the response's sptrn and, when a
 * url is present, opens the transfer payment web view.
 */
package com.cysaria.vldl.plates.transferPlateNumber.payment.options

import androidx.compose.runtime.Composable
import androidx.navigation.NavController

import com.cysaria.common.payment.paymentMethods.GenericPaymentMethodsScreen
import com.cysaria.common.payment.paymentMethods.PaymentMethodsUiState
import com.cysaria.vldl.dao.plates.payment.PlateManagementServicePaymentRequestBody
import com.cysaria.vldl.navigation.plates.transfer.PlateTransferPaymentWebViewRoute
import com.cysaria.vldl.plates.models.purchasePlate.response.SendForPaymentResponse
import com.cysaria.vldl.plates.utils.PaymentManager
import com.cysaria.vldl.plates.utils.PurchaseServiceManager
import com.cysaria.vldl.plates.utils.TransferServiceManager

@Composable
fun PaymentOptionsTransferScreen(
    viewModel: PaymentTransferViewModel,
    navController: NavController
) {
    // Read once per composition and may be null; then the total amount is null and the
    // non-reserved branch runs with every request field null.
    val paymentSummary = TransferServiceManager.getPaymentSummary()

    // onSuccessResponseState stores the returned sptrn before opening the web view. If the response has
    // no url, the sptrn is still saved but no navigation happens.
    GenericPaymentMethodsScreen(
        paymentMethodsUiState = PaymentMethodsUiState(
            totalAmount = paymentSummary?.totalAmount?.toDouble()
        ),
        controller = navController,
        createSendForPaymentRequest = {
            if (paymentSummary?.isReservedPayment == true) {
                // Only reached when the summary is non-null and isReservedPayment is true, which
                // is why plain member access is used here. Only this branch also sends the basket
                // reference number.
                viewModel.createReservedPaymentRequest(
                    PlateManagementServicePaymentRequestBody.SendForPaymentPlatePurchaseReq(
                        amount = paymentSummary.totalAmount?.toDouble(),
                        applicationRefNo = paymentSummary.applicationReferenceNo,
                        rtaPaymentReference = paymentSummary.rtaPaymentReference,
                        basketReferenceNo = paymentSummary.basketRefNo
                    )
                )
            } else {
                // The if expression's value, the Flow returned by the view model, becomes the
                // lambda's result for GenericPaymentMethodsScreen.
                viewModel.createPaymentRequest(
                    PlateManagementServicePaymentRequestBody.SendForPaymentPlatePurchaseReq(
                        amount = paymentSummary?.totalAmount?.toDouble(),
                        applicationRefNo = paymentSummary?.applicationReferenceNo,
                        rtaPaymentReference = paymentSummary?.rtaPaymentReference
                    )
                )
            }
        },
        onSuccessResponseState = { it: SendForPaymentResponse ->
            PurchaseServiceManager.savePaymentSummary(
                summary = PaymentManager(
                    sptrn = it.sptrn
                ),
            )
            it.url?.let { url ->
                PlateTransferPaymentWebViewRoute.navigateTo(
                    navController,
                    url
                )
            }
        }
    )
}
