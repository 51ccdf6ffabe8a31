/*
 * Collects the outcome of a document upload. It first clears the loading flag on both paths. On
 * success it submits the complaint with the returned document ids, and on any other result it
 * passes the message to the view model's error parser.
 */
package com.cysaria.alharees

import android.util.Log
import com.cysaria.common.dao.UploadDocumentResponse
import com.cysaria.common.network.NetworkResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

@Suppress("KDocMissingDocumentation")
internal class UploadDocumentsResultCollector(
	private val viewModel: AlHareesViewModel,
	private val scope: CoroutineScope,
) : FlowCollector<NetworkResult<List<UploadDocumentResponse>>> {
	override suspend fun emit(result: NetworkResult<List<UploadDocumentResponse>>) {
		viewModel._uiState.value = viewModel.uiState.value.build(UploadingDocumentsStopLoading)
		
		when (result) {
			is NetworkResult.Success -> {
				// A missing documentId is left out, so the list holds only real document ids.
				val documentIds =
					result.data?.mapNotNull { it.documentId }
				Log.e("SUCCESS", "${result.data?.size}")
				// A null data list is submitted as an empty id list rather than stopping the
				// complaint.
				viewModel.submitComplaint(
					uploadDocumentList = documentIds ?: listOf(),
				)
			}
			
			else -> {
				with(viewModel) {
					parseErrorMessage(result.message)
				}
			}
		}
	}
	
}
