/*
 * Backs the pay-at-center success screen. downloadLearningPermit asks the repository for the
 * learning permit on viewModelScope, and on success hands the result to
 * validateResultAndDownloadPdfFile to save a PDF. Loading and error updates go through the
 * CommonUiStateHandler helpers, and the screen observes the resulting state through uiState.
 */
package com.cysaria.vldl.drivingLicenseNew.newLicense.payment.center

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
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class PayAtCenterSuccessScreenViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val repository: Lazy<IssueNewDriverLicenseRepository>
) : ViewModel(), CommonUiStateHandler {
    private val _uiState = MutableStateFlow(PayAtCenterSuccessScreenUiState())
    val uiState = _uiState.asStateFlow()

    /**
     * This is the same flow as _uiState, exposed under its base type so the shared handler helpers
     * can update the common part.
     */
    override val mutableUiState: MutableStateFlow<out BaseCommonUiState>
        get() = _uiState

    /**
     * licensingAuth is optional. In this method appReferenceNo serves only to build the saved
     * file's name.
     */
    internal fun downloadLearningPermit(licensingAuth: LicensingAuth? = null, appReferenceNo: String) {
        // This is set before the coroutine launches, so the loading indicator appears at once.
        updateLoadingState(true)
        viewModelScope.launch {
            // The repository is a dagger Lazy, so it is created on the first get() and not when
            // the view model is built.
            val result = repository.get()
                .downloadLearningPermit(
                    licensingAuth = licensingAuth ?: LicensingAuth(null, null),
                    requestBody = DownloadLearningPermitRequest()
                )
            // Loading is cleared before branching, so it ends on both success and failure.
            updateLoadingState(false)
            when (result) {
                is NetworkResult.Success -> {
                    // A missing report content ends as an unknown error; the file name is built
                    // from appReferenceNo.
                    validateResultAndDownloadPdfFile(
                        context = context, networkResult = result, extractFileStringResponse = {
                            it.reportContent
                        }, getFileName = {
                            getLearningPermitFileName(appReferenceNo = appReferenceNo)
                        })
                }

                else -> {
                    // Any result other than Success becomes an error entity shown in a bottom
                    // sheet.
                    updateErrorState(
                        errorEntity = result.asErrorEntity(),
                        isShowErrorBottomSheet = true
                    )
                }
            }
        }
    }
}
