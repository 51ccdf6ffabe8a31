/*
 * Lets any holder of a screen-state flow change the shared loading and error fields. Each method
 * rewrites CommonUiState inside an atomic update and stores the result through copyData.
 */
package com.cysaria.common.components.screen

import com.cysaria.common.network.ErrorEntity
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

interface CommonUiStateHandler {
    val mutableUiState: MutableStateFlow<out BaseCommonUiState>

    // Widened so that copyData results can be written back into the flow
    @Suppress("UNCHECKED_CAST")
    private val uiState get() = mutableUiState as MutableStateFlow<BaseCommonUiState>
    /**
     * Snapshot read when a call is made, used only to fill the default arguments of
     * updateErrorState.
     */
    private val commonUiState get() = mutableUiState.value.commonUiState

    // UI state Management
    fun updateLoadingState(isLoading: Boolean) {
        uiState.update { it.copyData(it.commonUiState.copy(isLoading = isLoading)) }
    }

    fun resetErrorAndShowLoading() {
        // These are two separate updates, so collectors may see loading set before the error is
        // cleared.
        updateLoadingState(isLoading = true)
        resetErrorState()
    }
    fun resetErrorState() {
        updateErrorState(
            isShowErrorBottomSheet = false,
            isShowErrorLayout = false,
            errorEntity = null
        ){}
    }

    fun resetIsShowErrorBottomSheet() {
        // The defaults keep the current error, layout flag and retry action, and turn the bottom
        // sheet off.
        updateErrorState()
    }

    fun updateErrorState(
        errorEntity: ErrorEntity? = commonUiState.errorEntity,
        isShowErrorLayout: Boolean = commonUiState.isShowErrorLayout,
        isShowErrorBottomSheet: Boolean = false,
        onRetry: () -> Unit = commonUiState.onRetry,
    ) {
        // isLoading and the screen's own fields come from the latest value inside the lambda, not
        // from the snapshot.
        uiState.update {
            it.copyData(
                it.commonUiState.copy(
                    isShowErrorLayout = isShowErrorLayout,
                    isShowErrorBottomSheet = isShowErrorBottomSheet,
                    errorEntity = errorEntity,
                    onRetry = onRetry
                )
            )
        }
    }
}
