/*
 * Collects the create-invoice result flow for CourierViewModel. A Success is handed to
 * performCreateInvoiceSuccess; any other result clears apiLoader and then passes its message to
 * parseErrorMessage.
 */
package com.cysaria.vldl.common.courier

import com.cysaria.common.dao.vldl.InvoiceSummaryResponse
import com.cysaria.common.network.NetworkResult
import kotlinx.coroutines.flow.FlowCollector

internal class CreateRenewDlInVoiceCollector(
    private val viewModel: CourierViewModel
) : FlowCollector<NetworkResult<InvoiceSummaryResponse>> {
    override suspend fun emit(result: NetworkResult<InvoiceSummaryResponse>) {
        // The loader is not cleared here on success.
        if(result is NetworkResult.Success){
            viewModel.performCreateInvoiceSuccess(result)
        }else{
            viewModel._uiState.value = viewModel.uiState.value.build {
                apiLoader = false
            }
            viewModel.parseErrorMessage(result.message)
        }
    }
}
