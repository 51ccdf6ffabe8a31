/*
 * Sends the change-to-golden-chance request and downloads the matching modified training contract,
 * holding the screen's loading and error state in a single StateFlow. Each action first clears the
 * error and shows loading, then runs in viewModelScope, so leaving the screen cancels pending
 * work. The submit result clears loading and then either calls the caller's continuation or
 * records an error. The download hands the same state-update steps to a shared helper as lambdas.
 */
package com.cysaria.vldl.drivingLicenseNew.learningFile.modify.golden

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cysaria.common.components.screen.BaseCommonUiState
import com.cysaria.common.components.screen.CommonUiStateHandler
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.network.asErrorEntity
import com.cysaria.common.network.isGeneralSuccess
import com.cysaria.vldl.dao.driverLicenseNew.learningPermit.modify.DownloadModifiedTrainingContractRequest
import com.cysaria.vldl.dao.driverLicenseNew.learningPermit.modify.ModifyPermitOptionTypeEnum
import com.cysaria.vldl.drivingLicenseNew.learningFile.modify.common.DownloadModifiedTrainingContractHelper
import com.cysaria.vldl.repository.IssueNewDriverLicenseRepository
import dagger.Lazy
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ModifyProfileToGoldenChanceViewModel @Inject constructor(
    private val repository: Lazy<IssueNewDriverLicenseRepository>,
    private val downloadModifiedTrainingContractHelper: Lazy<DownloadModifiedTrainingContractHelper>,
) : ViewModel(), CommonUiStateHandler {

    /**
     * Private mutable holder; the screen reads the read-only uiState below.
     */
    private val _uiState = MutableStateFlow(ModifyProfileToGoldenChanceUiState())
    val uiState = _uiState.asStateFlow()

    /**
     * Gives CommonUiStateHandler this ViewModel's _uiState as mutableUiState.
     */
    override val mutableUiState: MutableStateFlow<out BaseCommonUiState> get() = _uiState

    fun callChangeToGoldenChanceSubmitRequest(
        licensingAuth: LicensingAuth?, appReferenceNo: String, onProceedNext: () -> Unit,
    ) {
        resetErrorAndShowLoading()
        viewModelScope.launch {

            // A null licensingAuth becomes LicensingAuth(null, null), so the repository always
            // gets a non-null auth object.
            repository.get()
                .callModifyPermitChangeToGoldenChanceSubmitRequest(licensingAuth ?: LicensingAuth(null, null), appReferenceNo)
                .also {
                    // Loading is cleared before the branch, so it ends after both success and
                    // failure.
                    updateLoadingState(false)
                    if (it.isGeneralSuccess()) {
                        onProceedNext()
                    } else {
                        // onProceedNext is never called on failure; the response is turned into an
                        // error entity instead.
                        updateErrorState(it.asErrorEntity(), false, true)
                    }
                }
        }
    }

    fun getAndDownloadModifiedTrainingContractFile(
        licensingAuth: LicensingAuth?,
        appReferenceNo: String,
    ) {
        // Unlike the submit call, a null licensingAuth is passed on unchanged. The helper receives
        // viewModelScope and this ViewModel's state-update steps, and uses the same error flags as
        // the submit call.
        downloadModifiedTrainingContractHelper.get().getAndDownloadContractFile(
            licensingAuth = licensingAuth,
            requestBody = DownloadModifiedTrainingContractRequest(
                applicationReferenceNo = appReferenceNo,
                modifyPermitOptionType = ModifyPermitOptionTypeEnum.CHANGE_TO_GOLDEN_CHANCE
            ),
            coroutineScope = viewModelScope,
            resetErrorAndShowLoading = { resetErrorAndShowLoading() },
            updateLoadingState = { updateLoadingState(it) },
            updateErrorState = { error ->
                updateErrorState(error, false, true)
            },
        )
    }
}
