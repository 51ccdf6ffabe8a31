/*
 * Backs the learning-file transfer review summary screen and submits that application to another
 * emirate through the repository. One state flow is exposed read-only as uiState, and
 * mutableUiState returns the same flow to CommonUiStateHandler. A submit sets loading, calls the
 * repository in viewModelScope, clears loading, and then runs the caller's proceedNext callback or
 * records an error.
 */
package com.cysaria.vldl.transferringDrivingProfile.reviewSummary.learningFile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cysaria.common.components.screen.BaseCommonUiState
import com.cysaria.common.components.screen.CommonUiStateHandler
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.network.asErrorEntity
import com.cysaria.common.network.isGeneralSuccess
import com.cysaria.vldl.dao.transferringDrivingProfile.TransferDrivingProfileRequestBody
import com.cysaria.vldl.repository.TransferringDrivingProfileRepository
import dagger.Lazy
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * The repository is wrapped in Lazy, so the instance is obtained by get() only when a submit
 * coroutine runs.
 */
class TransferringLearningFileToEmiratesReviewSummaryViewModel @Inject constructor(
    private val repository: Lazy<TransferringDrivingProfileRepository>,
) : ViewModel(), CommonUiStateHandler {
    private val _uiState = MutableStateFlow(TransferringLearningFileToEmiratesReviewSummaryUiState())
    val uiState: StateFlow<TransferringLearningFileToEmiratesReviewSummaryUiState> = _uiState.asStateFlow()

    override val mutableUiState: MutableStateFlow<out BaseCommonUiState>
        get() = _uiState

    fun callTransferringLearningFileToOtherEmirateSubmitJourneyReviewApplication(
        licensingAuth: LicensingAuth?,
        appReferenceNo: String,
        proceedNext: () -> Unit
    ) {
        // Ignore repeated submissions while a request is still running
        if (uiState.value.commonUiState.isLoading) return
        // Loading is set here, before the coroutine is launched, so a second tap that arrives
        // before the request starts is still caught by the guard above.
        resetErrorAndShowLoading()

        // The request runs in viewModelScope, so it is cancelled when the ViewModel is cleared,
        // and then proceedNext never runs.
        viewModelScope.launch {
            val result = repository.get().callTransferringLearningFileToOtherEmirateSubmitJourneyReviewApplication(
                licensingAuth,
                TransferDrivingProfileRequestBody.GeneralJourneyRequest(
                    appReferenceNo
                )
            )
            // Loading is cleared before the result is checked, so both success and failure leave
            // the screen out of the loading state.
            updateLoadingState(false)
            if (result.isGeneralSuccess()) {
                proceedNext()
            } else {
                // The new error replaces any earlier one and is shown as a sheet.
                updateErrorState(result.asErrorEntity(), isShowErrorBottomSheet = true)
            }
        }
    }
}
