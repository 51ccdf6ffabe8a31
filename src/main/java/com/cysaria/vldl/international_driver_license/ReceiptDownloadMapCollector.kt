/*
 * Sits between a receipt flow and a downstream collector: each incoming result is passed to the
 * view model's validate-and-download step, with ReceiptFileSelector giving the receipt content and
 * PaymentReceiptFileNameProvider giving the name, and whatever that step returns is emitted
 * onward.
 */
package com.cysaria.vldl.international_driver_license

import com.cysaria.common.network.NetworkResult
import com.cysaria.vldl.dao.ReceiptResponse

import kotlinx.coroutines.flow.FlowCollector

// Downloads the receipt for each result and passes the outcome downstream.
class ReceiptDownloadMapCollector<T>(
    private val collector: FlowCollector<T>,
    private val viewModel: InternationalDrivingLicenseViewModel,
) : FlowCollector<NetworkResult<ReceiptResponse>> {
    override suspend fun emit(value: NetworkResult<ReceiptResponse>) {
        val result = viewModel.validateResultAndDownloadPdfFile(
            result = value,
            filePath = ReceiptFileSelector,
            fileName = PaymentReceiptFileNameProvider,
        )
        collector.emit(result as T)
    }
}
