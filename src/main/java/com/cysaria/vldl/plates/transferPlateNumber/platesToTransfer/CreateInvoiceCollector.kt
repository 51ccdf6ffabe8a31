/*
 * Handles the invoice-creation response for a plate. On success it builds a payment summary from
 * the plate, the application reference and the invoice data, stores it in TransferServiceManager
 * and navigates to the payment summary route. Errors with code 400 go to handleViolation, while
 * other errors and non-success results go to handleErrorResponse.
 */
package com.cysaria.vldl.plates.transferPlateNumber.platesToTransfer

import com.cysaria.common.dao.platesFeature.PaymentSummaryArgument
import com.cysaria.common.dao.platesFeature.PlatesInfo
import com.cysaria.common.network.NetworkResult
import com.cysaria.vldl.navigation.plates.transfer.PlateTransferSummaryPaymentRoute
import com.cysaria.vldl.plates.models.transferPlate.response.InvoiceResponse
import com.cysaria.vldl.plates.utils.TransferServiceManager

import kotlinx.coroutines.flow.FlowCollector

internal class CreateInvoiceCollector(
    private val plate: PlatesInfo,
    private val applicationReference: String,
    private val viewModel: PlateNumberToTransferViewModel,
) : FlowCollector<NetworkResult<InvoiceResponse>> {

    override suspend fun emit(value: NetworkResult<InvoiceResponse>) {
        when (value) {
            is NetworkResult.Success -> {
                // Missing invoice data falls back to a zero amount and empty payment items, while
                // the payment reference, invoice number and issue time stay null.
                val paymentSummary = PaymentSummaryArgument(
                    plate,
                    value.data?.invoiceSummary?.totalAmountDue ?: 0,
                    value.data?.paymentItemDetails.orEmpty(),
                    applicationReference,
                    value.data?.paymentDetails?.rtaPaymentReference,
                    value.data?.invoiceSummary?.invoiceNumber,
                    value.data?.invoiceSummary?.issueDateTime,
                )
                // The summary is saved before navigating, so it is already stored when navigation
                // starts.
                TransferServiceManager.savePaymentSummary(paymentSummary)
                PlateTransferSummaryPaymentRoute.navigateTo(viewModel.navController)
            }
            is NetworkResult.Error -> {
                if (value.code != 400) {
                    viewModel.handleErrorResponse(value.message)
                } else {
                    viewModel.handleViolation(value.message)
                }
            }
            else -> {
                viewModel.handleErrorResponse(value.message)
            }
        }
    }

}
