/*
 * Loads the transfer reasons for the reason-for-transfer screen and publishes them through a state
 * flow. A call skips work when reasons are already present, otherwise shows loading, fetches in
 * viewModelScope, clears loading, then either stores the reasons or raises an error bottom sheet
 * whose retry calls the same method again.
 */
package com.cysaria.vldl.transferringDrivingProfile.reasonForTransfer

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cysaria.common.components.screen.CommonUiStateHandler
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import com.cysaria.vldl.dao.transferringDrivingProfile.TransferReasonListResponse
import com.cysaria.vldl.repository.TransferringDrivingProfileRepository
import dagger.Lazy
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Wrapped in dagger.Lazy, the repository is only created at the first get() inside a fetch.
 */
class TransferringLearningFileReasonForTransferViewModel @Inject constructor(
    private val repository: Lazy<TransferringDrivingProfileRepository>,
) : ViewModel(), CommonUiStateHandler{

    private val _uiState = MutableStateFlow(TransferringLearningFileReasonForTransferUiState())
    val uiState: StateFlow<TransferringLearningFileReasonForTransferUiState> = _uiState.asStateFlow()
    override val mutableUiState get() = _uiState
    fun getTransferReasonsList(licensingAuth: LicensingAuth?){
            // Reasons are loaded only once
            if (!uiState.value.reasonsList.isNullOrEmpty())return
            resetErrorAndShowLoading()
            viewModelScope.launch {
            val reasonsListResponse = repository.get().getTransferringLearningFileToOtherEmirateTransferReasons(licensingAuth)
            updateLoadingState(isLoading = false)
            when (reasonsListResponse) {
                is NetworkResult.Success -> {
                    _uiState.update {
                        // A null reasons field is stored as an empty list; since the guard uses
                        // isNullOrEmpty, a later call will fetch again in that case.
                        it.copy(reasonsList = (reasonsListResponse.dataModel as TransferReasonListResponse).reasons ?: emptyList())
                    }
                }

                else -> {
                    updateErrorState(
                        errorEntity = reasonsListResponse.asErrorEntity(),
                        isShowErrorBottomSheet = true,
                    ) {
                        // Retry gets past the guard because a failure leaves reasonsList
                        // unchanged.
                        getTransferReasonsList(licensingAuth = licensingAuth)
                    }
                }
            }
        }
    }
}
