/*
 * Forwards a successful invoice-summary result to the view model. Any other result hides the
 * loader and has its message parsed as an error.
 */
package com.cysaria.vldl.drivinglicense

import com.cysaria.common.dao.vldl.InvoiceSummaryResponse
import com.cysaria.common.network.NetworkResult
import kotlinx.coroutines.flow.FlowCollector

internal class CreateRenewDlInVoiceCollector(private val viewModel: MainRenewDriverViewModel) : FlowCollector<NetworkResult<InvoiceSummaryResponse>> {
    override suspend fun emit(value: NetworkResult<InvoiceSummaryResponse>) {
        if (value is NetworkResult.Success) {
            viewModel.performCreateInvoiceSuccess(value)
        } else {
            // Every non-Success result lands here, so the loader goes off whatever the failure
            // was.
            viewModel._uiState.value = (viewModel.uiState.value as RenewReplaceDriverState).build {
                this.loader = false
            }
            viewModel.parseErrorMessage(value.message)
        }
    }

}
