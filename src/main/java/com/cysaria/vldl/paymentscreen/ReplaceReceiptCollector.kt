/*
 * Handles the replacement receipt result by always clearing the loader, then reporting any
 * non-success message through the view model, or sharing and saving the receipt PDF using the
 * given context.
 */
package com.cysaria.vldl.paymentscreen

import android.content.Context
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.utils.shareAndSavePdf
import com.cysaria.vldl.dao.ReceiptResponse
import kotlinx.coroutines.flow.FlowCollector

internal class ReplaceReceiptCollector(private val viewModel: PaymentViewModel, private val context: Context) : FlowCollector<NetworkResult<ReceiptResponse>> {
    override suspend fun emit(value: NetworkResult<ReceiptResponse>) {
        viewModel._uiState.value = viewModel.uiState.value.build(ReplaceLoaderOff)
        if (value !is NetworkResult.Success) {
            viewModel.parseErrorMessage(value.message)
        } else {
            // If data or receipt is null, nothing is shared and no error is shown.
            value.data?.receipt?.let {
                shareAndSavePdf(it, context)
            }
        }
    }
}
