/*
 * Holds the state for a transfer screen that loads an other-emirates lookup and a document matrix,
 * tracks the attached files, and uploads a base64 document together with the chosen emirate. Each
 * network call shows loading before it launches and clears loading once the repository returns. It
 * then either copies the data into the state or raises an error bottom sheet. The upload does
 * nothing until an emirate is selected, and the matrix and upload calls are skipped while loading
 * is shown.
 */
package com.cysaria.vldl.transferringDrivingProfile.uploadLearningFile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cysaria.common.components.document.AttachmentInfo
import com.cysaria.common.components.screen.BaseCommonUiState
import com.cysaria.common.components.screen.CommonUiStateHandler
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import com.cysaria.common.network.isGeneralSuccess
import com.cysaria.vldl.dao.transferringDrivingProfile.TransferDrivingProfileRequestBody
import com.cysaria.vldl.repository.TransferringDrivingProfileRepository
import dagger.Lazy
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class TransferringLearningFileUploadExistingLearningFileViewModel
@Inject
constructor(private val repository: Lazy<TransferringDrivingProfileRepository>) : ViewModel(), CommonUiStateHandler {
    private val _uiState = MutableStateFlow(TransferringLearningFileUploadExistingLearningFileUiState())
    val uiState: StateFlow<TransferringLearningFileUploadExistingLearningFileUiState> = _uiState.asStateFlow()
    // Hands the same flow to CommonUiStateHandler, so the loading and error helpers used below
    // change this screen's state.
    override val mutableUiState: MutableStateFlow<out BaseCommonUiState> get() = _uiState
    fun onAttachmentsListUpdated(list: List<AttachmentInfo>) {
        // The whole list is replaced, not merged, so the caller must pass every attachment each
        // time.
        _uiState.update { it.copy(attachmentList = list) }

    }
    fun getOtherEmiratesLookup(licensingAuth: LicensingAuth?) {
        // The lookup is only needed while no emirate is selected and the list has not been loaded yet
        if (uiState.value.selectedEmirate.value == null && uiState.value.otherEmiratesList == null) {
            resetErrorAndShowLoading()
            viewModelScope.launch {
                val result = repository.get().getOtherEmiratesLookup(licensingAuth = licensingAuth)
                // Loading is cleared before branching, so both success and failure end with
                // loading off.
                updateLoadingState(false)
                if (result is NetworkResult.Success) {
                    _uiState.update { it.copy(otherEmiratesList = result.dataModel) }

                } else {
                    // The retry calls the same method, which checks its guard again; once the list
                    // has loaded or an emirate is chosen, a retry does nothing.
                    updateErrorState(
                        errorEntity = result.asErrorEntity(),
                        isShowErrorBottomSheet = true,
                        onRetry = {getOtherEmiratesLookup(licensingAuth)}
                    )
                }

            }
        }
    }

    fun getDocumentMatrixData(licensingAuth: LicensingAuth?) {
        // Blocks a second matrix request while any call managed by this state is loading.
        if (uiState.value.commonUiState.isLoading) return
       resetErrorAndShowLoading()
        viewModelScope.launch {
            val result = repository.get().getTransferringLearningFileToDubaiDocumentMatrix(licensingAuth = licensingAuth)
            updateLoadingState(false)
            if (result is NetworkResult.Success) {
                // The emirate is confirmed (disableEmirateSelection) only on success, so after a
                // failure the screen can fetch again.
                _uiState.update { it.copy(documentMatrixResponse = result.dataModel, disableEmirateSelection = true) }
            } else {
                // Unlike the lookup, no retry is passed here, so the user must trigger the fetch
                // again.
                updateErrorState(
                    errorEntity = result.asErrorEntity(),
                    isShowErrorBottomSheet = true
                )
            }
        }
    }

    fun uploadAttachedDocuments(licensingAuth: LicensingAuth?, appReferenceNo : String, transferDocumentBase64: String) {
        if(uiState.value.commonUiState.isLoading) return

        // Without a selected emirate the upload returns silently, with no loading or error shown.
        val selectedEmirateValue = uiState.value.selectedEmirate.value ?: return
        resetErrorAndShowLoading()
        viewModelScope.launch {
            val result = repository.get().uploadAttachedDocumentsForTransferringLearningFileToDubai(
                licensingAuth = licensingAuth, TransferDrivingProfileRequestBody.UploadDocumentForTransferLearningFileToDubaiRequest(
                    appReferenceNo = appReferenceNo, selectedEmirateValue, transferDocumentBase64)
            )
            updateLoadingState(false)
            if (result.isGeneralSuccess()) {
                // The flag lives inside the state object and is set directly, not through update
                // on the outer flow.
                uiState.value.navigateToPendingDocumentApprovalScreen.value = true

            } else {
                updateErrorState(errorEntity = result.asErrorEntity(), isShowErrorBottomSheet = true)
            }
        }
    }

}
