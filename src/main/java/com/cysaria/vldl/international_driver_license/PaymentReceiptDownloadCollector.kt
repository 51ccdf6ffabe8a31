/*
 * Ends a receipt download by clearing loading; only an Error result is reported, and every other
 * result needs no further action here.
 */
package com.cysaria.vldl.international_driver_license

import com.cysaria.common.network.NetworkResult
import com.cysaria.vldl.dao.ReceiptResponse

import kotlinx.coroutines.flow.FlowCollector

// Stops the loading state and reports download errors.
internal class PaymentReceiptDownloadCollector(
    private val viewModel: InternationalDrivingLicenseViewModel,
) : FlowCollector<NetworkResult<ReceiptResponse>> {
    override suspend fun emit(value: NetworkResult<ReceiptResponse>) {
        viewModel.updateLoadingState(false)
        if (value is NetworkResult.Error)
            viewModel.parseErrorMessage(value.message)
    }
}
