/*
 * Collects the create-invoice result for CourierViewModel. The loader is switched off first; then
 * a Success goes to performCreateInvoiceSuccess, and any other result passes its message to
 * parseErrorMessage.
 */
package com.cysaria.vldl.common.courier

import com.cysaria.common.dao.vldl.InvoiceSummaryResponse
import com.cysaria.common.network.NetworkResult
import kotlinx.coroutines.flow.FlowCollector

internal class CreateReplaceDlInVoiceCollector(
    private val viewModel: CourierViewModel
) : FlowCollector<NetworkResult<InvoiceSummaryResponse>> {
    override suspend fun emit(result: NetworkResult<InvoiceSummaryResponse>) {
        viewModel._uiState.value = viewModel.uiState.value.build { apiLoader = false }
        // Only Success is treated as done; the else branch handles every other result.
        if (result is NetworkResult.Success) {
            viewModel.performCreateInvoiceSuccess(result)
        } else {
            viewModel._uiState.value = viewModel.uiState.value.build { apiLoader = false }
            viewModel.parseErrorMessage(result.message)
        }
    }
}
