/*
 * Wraps a receipt result flow so that collecting it runs every upstream value through
 * ReceiptDownloadMapCollector before the caller's collector sees it; nothing runs until collect is
 * called.
 */
package com.cysaria.vldl.international_driver_license

import com.cysaria.common.network.NetworkResult
import com.cysaria.vldl.dao.ReceiptResponse

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ReceiptDownloadMappedFlow(
    private val flow: Flow<NetworkResult<ReceiptResponse>>,
    private val viewModel: InternationalDrivingLicenseViewModel,
) : Flow<NetworkResult<ReceiptResponse>> {
    override suspend fun collect(collector: FlowCollector<NetworkResult<ReceiptResponse>>) {
        flow.collect(ReceiptDownloadMapCollector(collector, viewModel))
    }
}
