/*
 * Represents a load of a typed value as exactly one of four states: loading, empty, failed, or
 * loaded with data.
 */
package com.cysaria.docs.ui_new.cards.model

import com.cysaria.common.network.ErrorEntity

sealed class MyDocsTypeUiState<T> {
    class Loading<T>() : MyDocsTypeUiState<T>()
    class Empty<T>() : MyDocsTypeUiState<T>()
    /**
     * Error pairs the failure with a callback the receiver can invoke to retry.
     */
    data class Error<T>(val errorEntity: ErrorEntity, val retry:()->Unit) : MyDocsTypeUiState<T>()
    data class SuccessLoaded<T>(val data: T) : MyDocsTypeUiState<T>()
}
