/*
 * Receives the result of the upload flow and hands it to the view model. Loading is cleared first
 * on any result. Failures go to parseErrorMessage. Successes call createCase with the uploaded
 * documents, or with an empty list when the data is null.
 */
package com.cysaria.alharees.madinati

import android.util.Log
import com.cysaria.common.dao.UploadDocumentResponse
import com.cysaria.common.network.NetworkResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class UploadingDocumentsCollector(
    private val model: MadinatiMainScreenViewModel,
    private val scope: CoroutineScope,


    ) :
    FlowCollector<NetworkResult<List<UploadDocumentResponse>>> {
    override suspend fun emit(value: NetworkResult<List<UploadDocumentResponse>>) {

        model._uiState.value = model.uiState.value.build(UploadingDocumentsStopUpdate)
        if (value !is NetworkResult.Success) {
            model.parseErrorMessage(value.message)
        } else {
            Log.e("SUCCESS", value.data?.size.toString())

            val data = value.data
            if (data == null) {
                val res: List<UploadDocumentResponse> = listOf()
                model.createCase(res)
            } else {
                model.createCase(data)
            }
        }
    }
}
