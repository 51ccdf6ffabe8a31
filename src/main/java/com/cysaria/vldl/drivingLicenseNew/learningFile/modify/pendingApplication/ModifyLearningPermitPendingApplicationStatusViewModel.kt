/*
 * Runs network calls for a pending learning-permit modification and tracks their loading and error
 * states. Each call first resets errors and shows loading, then launches a coroutine in the
 * ViewModel scope and clears loading once the repository replies. On success it runs the caller's
 * callback; otherwise it shows the error in a bottom sheet. mutableUiState returns the same flow
 * that uiState exposes read-only.
 */
package com.cysaria.vldl.drivingLicenseNew.learningFile.modify.pendingApplication

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.cysaria.common.components.screen.BaseCommonUiState
import com.cysaria.common.components.screen.CommonUiStateHandler
import com.cysaria.common.dao.GeneralJourneyRequest
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import com.cysaria.common.network.isGeneralSuccess
import com.cysaria.vldl.repository.IssueNewDriverLicenseRepository

import dagger.Lazy
import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class ModifyLearningPermitPendingApplicationStatusViewModel @Inject constructor(
    private val repository: Lazy<IssueNewDriverLicenseRepository>,
) : ViewModel(), CommonUiStateHandler {
    private val _uiState = MutableStateFlow(ModifyLearningPermitPendingApplicationStatusUiState())
    val uiState = _uiState.asStateFlow()

    override val mutableUiState: MutableStateFlow<out BaseCommonUiState> get() {
        return _uiState
    }

    fun cancelChangeForModifyLearningPermit(licensingAuth: LicensingAuth? = null, appReferenceNo: String, onProceedNext: () -> Unit) {
        resetErrorAndShowLoading()
        viewModelScope.launch {
            // If licensingAuth is missing, a LicensingAuth built from two nulls is sent instead,
            // so the repository always receives a non-null value.
            val response = repository.get().callModifyPermitCancelChange(licensingAuth ?: LicensingAuth(null, null), GeneralJourneyRequest(appReferenceNo))
            // Loading is cleared before the result is checked, so it ends whether the call
            // succeeds or fails.
            updateLoadingState(false)

            if (response.isGeneralSuccess()) {
                onProceedNext()
            } else {
                updateErrorState(response.asErrorEntity(), isShowErrorBottomSheet = true)
            }
        }
    }

    private fun getModifyLearningPermitChangeApplicationInfo(
        licensingAuth: LicensingAuth,
        applicationRefNo: String,
        onProceedNext: (serviceRequestRefNo: String) -> Unit,
    ) {
        resetErrorAndShowLoading()
        viewModelScope.launch {
            val response = repository.get().getModifyLearningPermitChangeApplicationInfo(licensingAuth, applicationRefNo)
            updateLoadingState(false)
            when (response) {
                is NetworkResult.Success -> {
                    // A null reference number reaches the callback as an empty string.
                    onProceedNext(response.dataModel.serviceRequestReferenceNo.orEmpty())
                }
                else -> {
                    updateErrorState(response.asErrorEntity(), isShowErrorBottomSheet = true)
                }
            }
        }
    }
}
