/*
 * Consumes the invoice request result and drives courier state from it. Each emission first stops
 * the API loader. A success records invoice details in the DeliveryManager singleton and then
 * picks navigation or a no-payment state, and any other result shows an error. Every change reads
 * the current state, applies one builder step through build and writes the result back to
 * _uiState.
 */
package com.cysaria.vldl.common.courier

import com.cysaria.common.dao.vldl.InvoiceSummaryResponse
import com.cysaria.common.network.NetworkResult
import com.cysaria.vldl.manager.DeliveryManager
import kotlinx.coroutines.flow.FlowCollector

internal class CreateReplaceVlInVoiceCollector(
    private val viewModel: CourierViewModel,
) : FlowCollector<NetworkResult<InvoiceSummaryResponse>> {

    override suspend fun emit(result: NetworkResult<InvoiceSummaryResponse>) {
        viewModel._uiState.value = viewModel.uiState.value.build(ReplaceVlInVoiceLoadingOff)
        when {
            result is NetworkResult.Success -> {
                val data = result.data
                // A null body still reaches the assignments below, leaving all three
                // DeliveryManager fields null.
                val invoiceSummary = data?.invoiceSummary
                val deliveryManager = DeliveryManager.instance
                deliveryManager.fineAmount = invoiceSummary?.totalAmountDue
                deliveryManager.invoiceNumber = invoiceSummary?.invoiceNumber
                deliveryManager.rtaPaymentReference = data?.paymentDetails?.rtaPaymentReference
                viewModel.setInvoiceVehicleData(result)

                // This is checked after setInvoiceVehicleData has run, so the branch sees the
                // singleton as that call leaves it.
                if (DeliveryManager.instance.paymentSummaryData != null) {
                    viewModel._uiState.value =
                        viewModel.uiState.value.build(ReplaceVlInVoiceSuccess(result, viewModel))
                } else viewModel._uiState.value =
                    viewModel.uiState.value.build(ReplaceVlInVoiceNoPayment)
            }
            else -> {
                // NoContent has no branch of its own here, so it also lands on this error path.
                viewModel._uiState.value = viewModel.uiState.value.build(ReplaceVlInVoiceError)
                viewModel.parseErrorMessage(result.message)
            }
        }
    }
}

internal object ReplaceVlInVoiceLoadingOff : (CourierDriverState.Builder) -> Unit {
    override fun invoke(builder: CourierDriverState.Builder) {
        builder.apiLoader = false
    }
}

/**
 * Defers the work to CreateReplaceVlInVoiceNavigation, built with the same result and view model.
 */
internal class ReplaceVlInVoiceSuccess(
    private val result: NetworkResult.Success<InvoiceSummaryResponse>,
    private val viewModel: CourierViewModel,
) : (CourierDriverState.Builder) -> Unit {
    override fun invoke(builder: CourierDriverState.Builder) {
        CreateReplaceVlInVoiceNavigation(result, viewModel)(builder)
    }
}

internal object ReplaceVlInVoiceNoPayment : (CourierDriverState.Builder) -> Unit {
    override fun invoke(builder: CourierDriverState.Builder) {
        builder.apiError = ""
    }
}

internal object ReplaceVlInVoiceError : (CourierDriverState.Builder) -> Unit {
    override fun invoke(builder: CourierDriverState.Builder) {
        builder.apiError = "Payment failed please try again"
    }
}
