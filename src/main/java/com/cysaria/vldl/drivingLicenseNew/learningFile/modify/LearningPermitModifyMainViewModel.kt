/*
 * Drives the learning permit modify main screen by keeping the permit data in a state flow and
 * running two server calls: validating a chosen modify option, or cancelling the learning file.
 * Each call resets errors and shows loading, launches in viewModelScope, and clears loading once
 * the response arrives. It then either invokes the caller's callback or records an error to be
 * shown in a bottom sheet. The repository is injected lazily and only resolved when a call is
 * made.
 */
package com.cysaria.vldl.drivingLicenseNew.learningFile.modify

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.cysaria.common.components.screen.BaseCommonUiState
import com.cysaria.common.components.screen.CommonUiStateHandler
import com.cysaria.common.components.vldl.LearningPermitData
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.network.asErrorEntity
import com.cysaria.common.network.isGeneralSuccess
import com.cysaria.vldl.dao.driverLicenseNew.learningPermit.modify.ModifyPermitOptionTypeEnum
import com.cysaria.vldl.repository.IssueNewDriverLicenseRepository

import dagger.Lazy
import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class LearningPermitModifyMainViewModel @Inject constructor(
    private val repository: Lazy<IssueNewDriverLicenseRepository>
) : ViewModel(), CommonUiStateHandler {
    private val _uiState: MutableStateFlow<LearningPermitModifyMainUiState> = MutableStateFlow(
        LearningPermitModifyMainUiState()
    )
    val uiState: StateFlow<LearningPermitModifyMainUiState> = _uiState.asStateFlow()
    /**
     * Hands the same backing flow to CommonUiStateHandler as its mutable state.
     */
    override val mutableUiState: MutableStateFlow<out BaseCommonUiState> get() {
        return _uiState
    }

    fun updateLearningPermitData(permitData: LearningPermitData){
        _uiState.update { it.copy(learningPermitData = permitData) }
    }

    /**
     * Asks the repository to validate the chosen modify option for the application; onProceedNext
     * runs only on a general success, so the next step waits for the server.
     */
    fun callValidateJourneyThenProceed(
        licensingAuth: LicensingAuth?,
        appReferenceNo: String,
        type: ModifyPermitOptionTypeEnum,
        onProceedNext: () -> Unit
    ) {
        resetErrorAndShowLoading()
        viewModelScope.launch {
            // A null auth is replaced by LicensingAuth(null, null) before the call.
            val response = repository.get().callModifyPermitValidateJourney(
                licensingAuth = licensingAuth ?: LicensingAuth(null, null),
                appReferenceNo = appReferenceNo,
                type = type
            )
            // Loading is cleared before branching, so it is off on both the success and the error
            // outcome.
            updateLoadingState(false)
            if (response.isGeneralSuccess()) {
                onProceedNext()
            } else {
                updateErrorState(errorEntity = response.asErrorEntity(), isShowErrorBottomSheet = true)
            }
        }
    }

    /**
     * Follows the same loading, success and error-dialog pattern as the validate call; a null auth
     * is sent as an empty one.
     */
    fun callCancelLearningFile(licensingAuth: LicensingAuth?, appReferenceNo: String, onProceedNext: () -> Unit){
        resetErrorAndShowLoading()
        viewModelScope.launch {
            val response = repository.get().cancelLearningPermit(licensingAuth ?: LicensingAuth(null, null), appReferenceNo)
            updateLoadingState(false)
            if (response.isGeneralSuccess()) {
                onProceedNext()
            } else {
                updateErrorState(errorEntity = response.asErrorEntity(), isShowErrorBottomSheet = true)
            }
        }
    }

}
