/*
 * Exposes screen state as a read-only StateFlow backed by a private mutable one. All error changes
 * pass through one helper that sets the sheet flag, error and retry action in a single update.
 * Dismissing the sheet clears only the flag.
 */
package com.cysaria.vldl.learningPermits.paymentSummary

import androidx.lifecycle.ViewModel
import com.cysaria.common.network.ErrorEntity
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

@HiltViewModel
class DrivingLearningPermitsPaymentSummaryViewModel @Inject constructor() : ViewModel() {

    private val _uiState =
        MutableStateFlow(DrivingLearningPermitsPaymentSummaryUiState())
    val uiState: StateFlow<DrivingLearningPermitsPaymentSummaryUiState> = _uiState.asStateFlow()

    /**
     * Defaults read the current state at call time, so omitted arguments keep their present
     * values.
     */
    private fun updateErrorState(
        errorEntity: ErrorEntity? = _uiState.value.errorEntity,
        isShowErrorBottomSheet: Boolean,
        onRetry: (() -> Unit)? = _uiState.value.onRetry,
    ) {
        _uiState.update { currentState ->
            currentState.copy(
                isShowErrorBottomSheet = isShowErrorBottomSheet,
                errorEntity = errorEntity,
                onRetry = onRetry
            )
        }
    }


    /**
     * The last error and retry action stay in state after the sheet is hidden.
     */
    fun resetIsShowErrorBottomSheet() {
        updateErrorState(isShowErrorBottomSheet = false)
    }

}
