/*
 * Collects the invoice-summary network flow for MainRenewDriverViewModel. A Success result goes to
 * performCreateInvoiceSuccess, and any other result goes to the error path.
 */
package com.cysaria.vldl.drivinglicense

import com.cysaria.common.dao.vldl.InvoiceSummaryResponse
import com.cysaria.common.network.NetworkResult
import kotlinx.coroutines.flow.FlowCollector

class InvoiceSummaryCollector(private val viewModel: MainRenewDriverViewModel) :
    FlowCollector<NetworkResult<InvoiceSummaryResponse>> {
    override suspend fun emit(value: NetworkResult<InvoiceSummaryResponse>) {
        if (value is NetworkResult.Success) {
            viewModel.performCreateInvoiceSuccess(value)
        } else {
            // On failure the loader is turned off before the result's message is handed to
            // parseErrorMessage.
            viewModel._uiState.value = viewModel.uiState.value.build { loader = false }
            viewModel.parseErrorMessage(value.message)
        }
    }
}
