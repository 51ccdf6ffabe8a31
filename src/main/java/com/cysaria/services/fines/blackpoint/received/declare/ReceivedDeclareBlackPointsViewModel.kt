/*
 * Loads the fine source list for the received-declare-black-points screen and reports progress
 * through the shared UI state handler. A single state flow is exposed read-only to the screen and
 * as the handler's mutable state. Loading is turned on before the request, and turned off once it
 * returns.
 */
package com.cysaria.services.fines.blackpoint.received.declare

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cysaria.common.components.screen.BaseCommonUiState
import com.cysaria.common.components.screen.CommonUiStateHandler
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import com.cysaria.services.repository.FinesRepository
import dagger.Lazy
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class ReceivedDeclareBlackPointsViewModel @Inject constructor(private val finesRepository: Lazy<FinesRepository>):ViewModel(), CommonUiStateHandler {
    private val _uiState: MutableStateFlow<ReceivedDeclareBlackPointsUiState> = MutableStateFlow(ReceivedDeclareBlackPointsUiState())
    val uiState: StateFlow<ReceivedDeclareBlackPointsUiState> = _uiState.asStateFlow()
    /**
     * The handler's helpers write to this same flow.
     */
    override val mutableUiState: MutableStateFlow<out BaseCommonUiState>
        get() = _uiState

    /**
     * Resets any earlier error and shows loading, then fetches the fine source list on the view
     * model scope. A success changes no state, and `onProceedNext` is not invoked in either
     * branch. Any non-success result is shown in an error bottom sheet.
     */
    fun callRequest(licensingAuth: LicensingAuth? = null, onProceedNext:()-> Unit) {
        resetErrorAndShowLoading()
        viewModelScope.launch {
            val result =finesRepository.get().getFineSourceList()
            // Cleared before the result is checked, so loading ends whatever the outcome.
            updateLoadingState(false)
            when (result) {
                is NetworkResult.Success -> {

                }
                 else -> updateErrorState(result.asErrorEntity(), isShowErrorBottomSheet = true)
            }
        }
    }
}
