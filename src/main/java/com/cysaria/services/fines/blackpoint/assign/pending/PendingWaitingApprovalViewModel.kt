/*
 * Cancels a pending black-point fine journey through the fines repository and shows its progress
 * through the shared UI-state handler. A call first clears errors and shows loading, then sends
 * the reference number from a coroutine. When the response arrives it hides loading and either
 * runs the caller's callback or shows the error in a bottom sheet.
 */
package com.cysaria.services.fines.blackpoint.assign.pending

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.cysaria.common.components.screen.BaseCommonUiState
import com.cysaria.common.components.screen.CommonUiStateHandler
import com.cysaria.common.network.asErrorEntity
import com.cysaria.common.network.isGeneralSuccess
import com.cysaria.services.dao.salik.blackpoints.CancelJourneyRequest
import com.cysaria.services.repository.FinesRepository

import dagger.Lazy

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class PendingWaitingApprovalViewModel @Inject constructor(
    private val finesRepository: Lazy<FinesRepository>
): ViewModel(), CommonUiStateHandler {

    private val _uiState = MutableStateFlow(PendingWaitingApprovalUiState())
    val uiState: StateFlow<PendingWaitingApprovalUiState> = _uiState.asStateFlow()
    /**
     * Exposes the same flow as uiState to CommonUiStateHandler, so the handler's loading and error
     * helpers act on this screen's state.
     */
    override val mutableUiState: MutableStateFlow<out BaseCommonUiState>
        get() = _uiState

    fun payFineWithBlackPointsCancelJourney(applicationRefNo: String, onProceedNext: () -> Unit) {
        resetErrorAndShowLoading()
        viewModelScope.launch {
            val request = CancelJourneyRequest(applicationRefNo = applicationRefNo)
            val response = finesRepository.get()
                .payFineWithBlackPointsCancelJourney(request)
            // Loading is cleared before the branch, so both success and failure leave it off.
            updateLoadingState(isLoading = false)
            if (response.isGeneralSuccess())
                onProceedNext.invoke()
            else
                updateErrorState(errorEntity = response.asErrorEntity(), isShowErrorBottomSheet = true)
        }
    }
}
