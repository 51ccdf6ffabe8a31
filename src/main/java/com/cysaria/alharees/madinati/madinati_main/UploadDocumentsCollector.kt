/*
 * Links document upload to case submission. A successful upload passes the returned documents and
 * the caller's onSuccess to submitMadinatiCase, and a failure ends loading and reports the error.
 */
package com.cysaria.alharees.madinati.madinati_main

import com.cysaria.common.dao.UploadDocumentResponse
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import kotlinx.coroutines.flow.FlowCollector

internal class UploadDocumentsCollector(
    private val viewModel: MadinatiMainScreenViewModel,
    private val onSuccess: (refNumber: String) -> Unit,
) : FlowCollector<NetworkResult<List<UploadDocumentResponse>>> {
    override suspend fun emit(value: NetworkResult<List<UploadDocumentResponse>>) {
        when (value) {
            is NetworkResult.Success -> {
                // Loading is not cleared on this path. Null data becomes an empty list, so
                // submission still goes ahead without documents.
                viewModel.submitMadinatiCase(value.data ?: emptyList(), onSuccess)
            }
            else -> {
                viewModel.updateLoadingState(false)
                viewModel.updateErrorState(value.asErrorEntity(), false, true)
            }
        }
    }
}
