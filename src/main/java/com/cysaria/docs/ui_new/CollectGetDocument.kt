/*
 * Runs a document request and hands every NetworkResult it emits to a collector that updates the
 * given per-type UI state.
 */
package com.cysaria.docs.ui_new

import com.cysaria.common.network.NetworkResult
import com.cysaria.docs.ui_new.cards.model.MyDocsTypeUiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

internal suspend fun <T> MyDocsMainViewModel.collectGetDocument(request: suspend () -> Flow<NetworkResult<T>>, uiState: MutableStateFlow<MyDocsTypeUiState<T>>, isEmptyData: (T) -> Boolean, considerErrorAsEmptyCase: Boolean) {
    // The request lambda also goes to the collector, so the error path receives the same call.
    val flow = request.invoke()
    flow.collect(
        MyDocsMainViewModelCallGetDocumentCollector(
            this,
            uiState,
            isEmptyData,
            considerErrorAsEmptyCase,
            request
        )
    )
}
