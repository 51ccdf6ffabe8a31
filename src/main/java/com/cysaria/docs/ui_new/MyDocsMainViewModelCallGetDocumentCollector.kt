/*
 * Routes each NetworkResult from a document request into one per-type UI state. Success goes to
 * handleSuccessDocumentCall with the empty check. Every other result goes to
 * handleErrorDocumentCall, which also receives the error-as-empty flag, the original request and
 * the empty check.
 */
package com.cysaria.docs.ui_new

import com.cysaria.common.network.NetworkResult
import com.cysaria.docs.ui_new.cards.model.MyDocsTypeUiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

internal class MyDocsMainViewModelCallGetDocumentCollector<T>(private val viewModel: MyDocsMainViewModel, private val uiState: MutableStateFlow<MyDocsTypeUiState<T>>, private val isEmptyData: (T) -> Boolean, private val considerErrorAsEmptyCase: Boolean, private val request: suspend () -> Flow<NetworkResult<T>>) : FlowCollector<NetworkResult<T>> {

    override suspend fun emit(value: NetworkResult<T>) {
        if (value is NetworkResult.Success) {
            viewModel.handleSuccessDocumentCall(uiState, isEmptyData, value)
        } else {
            viewModel.handleErrorDocumentCall(uiState, considerErrorAsEmptyCase, value, request, isEmptyData)
        }
    }
}
