/*
 * Drives the permit category change in two ways: it sends either a verify or a submit request for
 * an application and lets the caller continue on success, and it downloads the modified training
 * contract. Both paths report through the CommonUiStateHandler methods, which are given the same
 * flow as uiState through mutableUiState. Loading is switched on before the work starts and off
 * once the response arrives, whatever the outcome. Failures are shown in an error bottom sheet.
 */
package com.cysaria.vldl.drivingLicenseNew.learningFile.modify.category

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

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * dagger.Lazy defers creating the repository and helper until the first get() call.
 */
@HiltViewModel
class ModifyLearningPermitChangeCategoryViewModel @Inject constructor(
    private val repository: dagger.Lazy<IssueNewDriverLicenseRepository>,
    private val downloadModifiedTrainingContractHelper: dagger.Lazy<DownloadModifiedTrainingContractHelper>,
) : ViewModel(),
    CommonUiStateHandler {
    private val _uiState = MutableStateFlow(ModifyLearningPermitChangeCategoryUiState())
    val uiState: StateFlow<ModifyLearningPermitChangeCategoryUiState> = _uiState.asStateFlow()
    /**
     * Gives CommonUiStateHandler the same flow that backs uiState.
     */
    override val mutableUiState: MutableStateFlow<out BaseCommonUiState>
        get() = _uiState

    /**
     * isVerifyApi picks the endpoint: true calls verify and false calls submit, and both get the
     * same auth and reference number.
     */
    fun callChangeCategorySubmitOrVerifyApi(
        licensingAuth: LicensingAuth?,
        appReferenceNo: String,
        isVerifyApi: Boolean,
        onProceedNext: () -> Unit
    ) {
        resetErrorAndShowLoading()
        viewModelScope.launch {
            // A null licensingAuth is replaced by LicensingAuth(null, null), so the repository
            // never receives null.
            val response = if (isVerifyApi) repository.get().callModifyPermitChangeCategoryVerifyRequest(
                licensingAuth = licensingAuth ?: LicensingAuth(null, null),
                appReferenceNo = appReferenceNo
            ) else repository.get().callModifyPermitChangeCategorySubmitRequest(
                licensingAuth = licensingAuth ?: LicensingAuth(null, null),
                appReferenceNo = appReferenceNo
            )
            // Loading is cleared before branching, so the spinner stops on success and on failure
            // alike; onProceedNext runs inside the viewModelScope coroutine.
            updateLoadingState(false)
            if (response.isGeneralSuccess())
                onProceedNext()
            else
                updateErrorState(response.asErrorEntity(), isShowErrorBottomSheet = true)
        }
    }

    /**
     * Delegates to the shared helper with the option type fixed to CHANGE_PERMIT_CATEGORY and
     * connects its loading and error callbacks to this ViewModel's state; errors always open a
     * bottom sheet.
     */
    fun getAndDownloadModifiedTrainingContractFile(
        licensingAuth: LicensingAuth?,
        appReferenceNo: String
    ) {
        downloadModifiedTrainingContractHelper.get().getAndDownloadContractFile(
            licensingAuth = licensingAuth,
            requestBody = DownloadModifiedTrainingContractRequest(
                applicationReferenceNo = appReferenceNo,
                modifyPermitOptionType = ModifyPermitOptionTypeEnum.CHANGE_PERMIT_CATEGORY
            ),
            coroutineScope = viewModelScope,
            resetErrorAndShowLoading = {
                resetErrorAndShowLoading()
            },
            updateLoadingState = {
                updateLoadingState(it)
            },
            updateErrorState = {
                updateErrorState(it, isShowErrorBottomSheet = true)
            }
        )
    }
}
