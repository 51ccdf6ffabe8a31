/*
 * Handles the result of starting a payment. On success it builds receipt data from the invoice
 * summary and payment details, saves it as a payment summary, stores the payment argument in
 * shared state, stops loading, and navigates to the payment options route with that argument.
 * Error code 400 goes to handleViolation, and other errors and any other result go to
 * handleErrorResponse.
 */
package com.cysaria.vldl.plates.purchasePlateNumber.shared

import com.cysaria.common.dao.platesService.PaymentArgument
import com.cysaria.common.network.NetworkResult
import com.cysaria.vldl.navigation.plates.purchase.PlatePurchasePaymentOptionsRoute
import com.cysaria.vldl.plates.models.purchasePlate.response.InitiatePaymentResponse
import com.cysaria.vldl.plates.utils.PaymentManager
import com.cysaria.vldl.plates.utils.PurchaseServiceManager
import com.cysaria.vldl.plates.utils.ReceiptData

import kotlinx.coroutines.flow.FlowCollector

class InitiatePaymentCollector(
    private val viewModel: PurchaseViewModel,
    private val applicationReferenceNo: String
) : FlowCollector<NetworkResult<InitiatePaymentResponse?>> {
    override suspend fun emit(value: NetworkResult<InitiatePaymentResponse?>) {
        when (value) {
            is NetworkResult.Success -> {
                val data = value.data
                // Calling toString() on a missing value in these chains gives the text "null"
                // rather than failing. Only the amount has a fallback, which is 0.0.
                val appRefNo = data?.invoiceSummary?.applicationReferenceNo.toString()
                // The receipt's plate is read from shared state at the moment this result arrives,
                // not from the response.
                val receiptData = ReceiptData(
                    totalAmount = data?.invoiceSummary?.totalAmountDue.toString(),
                    ticketNumber = data?.invoiceSummary?.invoiceNumber.toString(),
                    transactionId = data?.paymentDetails?.rtaPaymentReference.toString(),
                    dateTime = data?.invoiceSummary?.issueDateTime.toString(),
                    plateNumber = listOf(viewModel.sharedState.value.plateRequest)
                )
                val paymentSummary = PaymentManager(receiptData = receiptData, isRequestPayment = true)
                PurchaseServiceManager.savePaymentSummary(paymentSummary)
                // basketReferenceNo uses the constructor reference, while applicationRefNo comes from
                // the response; the two may differ.
                val paymentArgument = PaymentArgument(
                    basketReferenceNo = applicationReferenceNo,
                    rtaPaymentReference = data?.paymentDetails?.rtaPaymentReference.toString(),
                    applicationRefNo = appRefNo,
                    amount = data?.invoiceSummary?.totalAmountDue ?: 0.0,
                    invoiceNumber = data?.invoiceSummary?.invoiceNumber.toString()
                )
                // State is updated before loading stops and navigation happens, so the stored
                // argument is the same one passed to the route.
                viewModel.updateSharedState(
                    PaymentArgumentStateUpdate(paymentArgument)
                )
                viewModel.setLoading(false)
                PlatePurchasePaymentOptionsRoute.navigateTo(viewModel.navController, paymentArgument)
            }

            is NetworkResult.Error -> when (value.code) {
                400 -> viewModel.handleViolation(value.message)
                else -> viewModel.handleErrorResponse(value.message)
            }
            else -> viewModel.handleErrorResponse(value.message)
        }
    }

}
