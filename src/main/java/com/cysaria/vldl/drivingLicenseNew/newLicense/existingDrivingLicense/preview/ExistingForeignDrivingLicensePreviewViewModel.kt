/*
 * Holds the preview state of a foreign driving licence summary and submits its attachments as
 * Base64 upload data. The screen first stores the summary with updateForeignLicenseSummaryModel.
 * The submit call then reads the attachments from the same state flow, encodes them off the main
 * thread and sends one request through the lazily obtained repository. On success it runs the
 * caller's continuation; otherwise it records an error to show in a bottom sheet. Loading and
 * error flags live in commonUiState.
 */
package com.cysaria.vldl.drivingLicenseNew.newLicense.existingDrivingLicense.preview

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.cysaria.common.components.document.AttachmentInfo
import com.cysaria.common.components.document.AttachmentUtils
import com.cysaria.common.components.screen.BaseCommonUiState
import com.cysaria.common.components.screen.CommonUiStateHandler
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import com.cysaria.vldl.dao.driverLicenseNew.issueNew.foreignLicense.ForeignDrivingLicenseInfoSummaryModel
import com.cysaria.vldl.dao.driverLicenseNew.issueNew.foreignLicense.SubmitForeignDrivingLicenseAttachmentsRequest
import com.cysaria.vldl.repository.IssueNewDriverLicenseRepository

import dagger.Lazy
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@HiltViewModel
class ExistingForeignDrivingLicensePreviewViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val repository: Lazy<IssueNewDriverLicenseRepository>
) : ViewModel(), CommonUiStateHandler {

    private val _uiState = MutableStateFlow(ExistingForeignDrivingLicensePreviewUiState())
    /**
     * Gives the shared handler this same flow, so the loading and error helpers used below change
     * this screen's state.
     */
    override val mutableUiState: MutableStateFlow<out BaseCommonUiState> get() = _uiState
    val uiState = _uiState.asStateFlow()

    /**
     * Replaces only the model and keeps the loading and error flags as they are.
     */
    fun updateForeignLicenseSummaryModel(foreignLicenseModel: ForeignDrivingLicenseInfoSummaryModel) {
        _uiState.update {
            it.copy(foreignLicenseModel = foreignLicenseModel)
        }
    }

    private fun getAttachmentBase64(
        attachment: AttachmentInfo
    ) = AttachmentUtils.getBase64EncodedAttachmentForUploadDocumentApi(context, attachment)

    fun callSubmitForeignDrivingLicenseAttachments(
        licensingAuth: LicensingAuth?,
        appReferenceNo: String,
        onProceedNext: () -> Unit
    ) {
        // Ignores repeat taps while a submission is in flight, so only one request runs at a time.
        if (uiState.value.commonUiState.isLoading) return
        // Sends nothing and shows no loading until a summary with attachments has been stored.
        val attachments = uiState.value.foreignLicenseModel?.attachments ?: return
        resetErrorAndShowLoading()
        viewModelScope.launch {
            // Encoding reads the attachment files, so it runs on the IO dispatcher. The front and
            // back images are always encoded, while the translation and embassy letters are sent
            // as null when absent.
            val foreignLicenseAttachmentsRequest = withContext(Dispatchers.IO) {
                val drivingLicenseFrontAttachmentUploadData =
                    getAttachmentBase64(attachments.licenseFrontImageAttachment)
                val drivingLicenseBackAttachmentUploadData =
                    getAttachmentBase64(attachments.licenseBackImageAttachment)
                val legalizedTranslationLetterAttachmentUploadData =
                    attachments.legalizedTranslationLetterAttachment?.let {
                        getAttachmentBase64(it)
                    }
                val embassyLetterAttachmentUploadData =
                    attachments.embassyLetterAttachment?.let {
                        getAttachmentBase64(it)
                    }
                SubmitForeignDrivingLicenseAttachmentsRequest(
                    appReferenceNo,
                    drivingLicenseFrontAttachmentUploadData,
                    drivingLicenseBackAttachmentUploadData,
                    legalizedTranslationLetterAttachmentUploadData,
                    embassyLetterAttachmentUploadData
                )
            }
            val result = repository.get().callSubmitForeignDrivingLicenseAttachments(
                licensingAuth ?: LicensingAuth(null, null),
                foreignLicenseAttachmentsRequest
            )
            // Loading is cleared before branching, so both success and failure leave the screen
            // idle.
            updateLoadingState(false)
            when (result) {
                is NetworkResult.Success -> onProceedNext()
                else -> updateErrorState(
                    errorEntity = result.asErrorEntity(),
                    isShowErrorBottomSheet = true
                )
            }
        }
    }
}
