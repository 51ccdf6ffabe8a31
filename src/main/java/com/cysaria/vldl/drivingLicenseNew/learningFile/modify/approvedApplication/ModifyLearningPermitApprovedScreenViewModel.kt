/*
 * Downloads the learning permit through the repository and saves its report content as a PDF,
 * showing loading and errors through the shared common UI state. A call to downloadLearningPermit
 * turns loading on at once and runs the request in viewModelScope. The result is then either
 * written to a file named from the reference number or shown as an error bottom sheet. The
 * repository is resolved lazily, only when a download runs.
 */
package com.cysaria.vldl.drivingLicenseNew.learningFile.modify.approvedApplication

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.cysaria.common.components.screen.BaseCommonUiState
import com.cysaria.common.components.screen.CommonUiStateHandler
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import com.cysaria.common.utils.getLearningPermitFileName
import com.cysaria.common.utils.validateResultAndDownloadPdfFile
import com.cysaria.vldl.dao.driverLicenseNew.learningPermit.DownloadLearningPermitRequest
import com.cysaria.vldl.dao.driverLicenseNew.learningPermit.DownloadLearningPermitResponse
import com.cysaria.vldl.repository.IssueNewDriverLicenseRepository

import dagger.Lazy
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class ModifyLearningPermitApprovedScreenViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val repository: Lazy<IssueNewDriverLicenseRepository>
) : ViewModel(), CommonUiStateHandler {

    private val _uiState = MutableStateFlow(ModifyLearningPermitApprovedScreenUiState())
    val uiState: StateFlow<ModifyLearningPermitApprovedScreenUiState> = _uiState.asStateFlow()

    /**
     * This is the same flow as uiState, exposed under the base state type that
     * CommonUiStateHandler requires.
     */
    override val mutableUiState: MutableStateFlow<out BaseCommonUiState> get() = _uiState

    internal fun downloadLearningPermit(licensingAuth: LicensingAuth? = null, appReferenceNo: String) {
        // Loading is set before the coroutine launches, so it is already on while the request runs
        // asynchronously.
        updateLoadingState(true)
        viewModelScope.launch {
            // A null licensingAuth is replaced by a LicensingAuth built from two nulls, so the
            // repository is never passed null here.
            val result = repository.get().downloadLearningPermit(licensingAuth ?: LicensingAuth(null, null), DownloadLearningPermitRequest())
            // Loading is cleared as soon as the response arrives, before the PDF is saved, whether
            // the request succeeded or failed.
            updateLoadingState(false)
            when (result) {
                is NetworkResult.Success -> {
                    // A missing report content is left to the download helper to handle; the
                    // reference number only names the saved file.
                    val downloadResult = validateResultAndDownloadPdfFile(
                        context,
                        result,
                        extractFileStringResponse = { it.reportContent },
                        getFileName = { getLearningPermitFileName(appReferenceNo) }
                    )
                    // A failed save and a failed request both end in the same error bottom sheet.
                    // A successful save changes no state here.
                    if (downloadResult !is NetworkResult.Success) {
                        updateErrorState(downloadResult.asErrorEntity(), isShowErrorBottomSheet = true)
                    }
                }

                else -> {
                    updateErrorState(result.asErrorEntity(), isShowErrorBottomSheet = true)
                }
            }
        }
    }
}
