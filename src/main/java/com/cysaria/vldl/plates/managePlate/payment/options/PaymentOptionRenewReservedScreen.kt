/*
 * Shows the payment-method screen for renewing a reserved plate, using the payment summary held in
 * TransferServiceManager. The generic screen calls back into the view model to build and send the
 * payment request. On success, the returned sptrn is saved through PurchaseServiceManager, and the
 * returned URL, if there is one, opens the renewal payment web view.
 */
package com.cysaria.vldl.plates.managePlate.payment.options

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import com.cysaria.common.payment.paymentMethods.GenericPaymentMethodsScreen
import com.cysaria.common.payment.paymentMethods.PaymentMethodsUiState
import com.cysaria.vldl.dao.plates.payment.PlateManagementServicePaymentRequestBody.SendForPaymentPlatePurchaseReq
import com.cysaria.vldl.navigation.plates.managePlate.RenewReservedPaymentWebViewRoute
import com.cysaria.vldl.plates.utils.PaymentManager
import com.cysaria.vldl.plates.utils.PurchaseServiceManager
import com.cysaria.vldl.plates.utils.TransferServiceManager

@Composable
fun PaymentOptionRenewReserveScreen(
    viewModel: PaymentOptionRenewReserveViewModel,
    navController: NavController
) {
    // If no summary is stored, every value taken from it below becomes null.
    val paymentSummary = TransferServiceManager.paymentSummary

    val paymentMethodsUiState = PaymentMethodsUiState(
        totalAmount = paymentSummary?.totalAmount?.toDouble(),
    )

    GenericPaymentMethodsScreen(paymentMethodsUiState = paymentMethodsUiState,
        controller = navController,
        createSendForPaymentRequest = {
            viewModel.createRenewReservedPaymentRequest(
                SendForPaymentPlatePurchaseReq(
                    amount = paymentSummary?.totalAmount?.toDouble(),
                    basketReferenceNo = paymentSummary?.basketRefNo,
                    applicationRefNo = paymentSummary?.applicationReferenceNo,
                    rtaPaymentReference = paymentSummary?.rtaPaymentReference,
                    invoiceNumber = paymentSummary?.invoiceNo
                )
            )
        },
        onSuccessResponseState = {
            PurchaseServiceManager.savePaymentSummary(
                PaymentManager(
                    sptrn = it.sptrn
                )
            )
            it.url?.let { it1 ->
                RenewReservedPaymentWebViewRoute.navigateTo(
                    navController,
                    it1
                )
            }
        })
}
