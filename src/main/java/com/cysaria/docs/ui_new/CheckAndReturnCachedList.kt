package com.cysaria.docs.ui_new

import com.cysaria.docs.ui_new.cards.model.MyDocsTypeUiState

/**
 * The data a document type has loaded, for the list screen to show from the cache (loadX(loadCached = true)); null
 * while it is loading, empty or failed, so that the list screen asks the server again.
 */
internal fun <T> MyDocsTypeUiState<T>.checkAndReturnCachedList(): T? =
    (this as? MyDocsTypeUiState.SuccessLoaded<T>)?.data
