/*
 * Drives the flow for moving a learning file to another emirate: it loads the emirate lookup,
 * submits the chosen emirate with a transfer reason, then either fetches a document matrix or
 * signals navigation to review, and finally uploads an attached document. All screen state lives
 * in one MutableStateFlow, exposed read-only as uiState and also as mutableUiState, so the
 * CommonUiStateHandler helpers can set loading and error flags on it. Each request runs in
 * viewModelScope, clears loading once the repository answers, and then either copies the result
 * into the state or reports an error. Navigation is signalled by setting holders inside the state
 * to true. The repository is a dagger Lazy, so it is only created at the first get().
 */
package com.cysaria.vldl.transferringDrivingProfile.selectEmirate.learningFile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cysaria.common.components.document.AttachmentInfo
import com.cysaria.common.components.screen.BaseCommonUiState
import com.cysaria.common.components.screen.CommonUiStateHandler
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import com.cysaria.common.network.isGeneralSuccess
import com.cysaria.common.utils.debugNotAllowedAccess
import com.cysaria.vldl.dao.transferringDrivingProfile.TransferDrivingProfileRequestBody
import com.cysaria.vldl.dao.transferringDrivingProfile.TransferLearningFileToOtherEmirateSubmitJourneyResponse
import com.cysaria.vldl.repository.TransferringDrivingProfileRepository
import dagger.Lazy
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class TransferringLearningFileSelectEmirateViewModel @Inject constructor(
    private val repository: Lazy<TransferringDrivingProfileRepository>,
) : ViewModel(), CommonUiStateHandler {
    private val _uiState: MutableStateFlow<TransferringLearningFileSelectEmirateUiState>
    val uiState: StateFlow<TransferringLearningFileSelectEmirateUiState>
    /**
     * The handler helpers used below, resetErrorAndShowLoading, updateLoadingState and
     * updateErrorState, act on this same flow, so their loading and error changes land in this
     * screen's state.
     */
    override val mutableUiState: MutableStateFlow<out BaseCommonUiState>
        get() = _uiState

    init {
        _uiState = MutableStateFlow(
            TransferringLearningFileSelectEmirateUiState(),
        )
        uiState = _uiState.asStateFlow()
    }

    /**
     * Replaces the whole list instead of merging, so the caller must pass every attachment it
     * wants kept.
     */
    fun onAttachmentsListUpdated(list: List<AttachmentInfo>) {
        _uiState.update {
            it.copy(attachmentList = list)
        }
    }

    fun getOtherEmiratesLookup(licensingAuth: LicensingAuth?) {
        // Skips the request once an emirate is chosen or a list is stored; a stored empty list is
        // still non-null, so it is never fetched again.
        if (uiState.value.selectedEmirate.value != null ||
            uiState.value.otherEmiratesList != null
        ) {
            return
        }
        resetErrorAndShowLoading()
        viewModelScope.launch {
            val otherEmiratesApiResponse =
                repository.get().getOtherEmiratesLookup(licensingAuth)
            updateLoadingState(false)
            when (otherEmiratesApiResponse) {
                is NetworkResult.Success -> _uiState.update {
                    it.copy(
                        otherEmiratesList = otherEmiratesApiResponse.dataModel,
                    )
                }

                else -> {
                    val errorEntity = otherEmiratesApiResponse.asErrorEntity()
                    // The retry action calls this method again with the same licensingAuth, and
                    // the guard above lets it run only while neither an emirate nor a list is set.
                    updateErrorState(
                        errorEntity,
                        true,
                        true,
                    ) {
                        getOtherEmiratesLookup(licensingAuth)
                    }
                }
            }
        }
    }

    fun callSubmitJourney(
        licensingAuth: LicensingAuth?,
        appReferenceNo: String,
        selectedTransferReasonKey: String,
    ) {
        // Ignores repeat calls while any request is loading, and submits nothing until an emirate
        // is selected.
        if (uiState.value.commonUiState.isLoading) return
        val selectedEmirate = uiState.value.selectedEmirate.value ?: return
        resetErrorAndShowLoading()
        viewModelScope.launch {
            val submitJourneyApiResponse =
                repository.get().callTransferringLearningFileToOtherEmirateSubmitJourney(
                    licensingAuth,
                    TransferDrivingProfileRequestBody.TransferLearningFileToOtherEmirateRequest(
                        appReferenceNo,
                        selectedEmirate,
                        selectedTransferReasonKey,
                    ),
                )
            updateLoadingState(false)
            when (submitJourneyApiResponse) {
                is NetworkResult.Success -> {
                    val data = submitJourneyApiResponse.dataModel
                    // The state is updated before the phase is acted on, so the screen already has
                    // the phase and the locked selection when the matrix loads or navigation
                    // fires.
                    _uiState.update {
                        // Once submitted, the emirate is locked; the phase is stored with it, so the
                        // screen can read which branch applies.
                        it.copy(disableEmirateSelection = true, partialActivePhase = data.activePhase)
                    }

                    when (data.activePhase) {
                        TransferLearningFileToOtherEmirateSubmitJourneyResponse.PartialActivePhase.DOCUMENT_VERIFICATION -> {
                            // This works only because updateLoadingState(false) ran above;
                            // otherwise the isLoading guard in getDocumentMatrixData would return
                            // before any request is made.
                            getDocumentMatrixData(licensingAuth)
                        }

                        TransferLearningFileToOtherEmirateSubmitJourneyResponse.PartialActivePhase.REVIEW_APPLICATION -> {
                            // Writes into a holder inside the current state value instead of
                            // copying the state, so the flow itself emits nothing for this change.
                            uiState.value.navigateToReviewSummaryScreen.value = true
                        }

                        // A missing phase is unexpected; other phases need no action here
                        null -> Unit.debugNotAllowedAccess()

                        else -> {}
                    }
                }

                else -> {
                    val errorCommonUi = submitJourneyApiResponse.asErrorEntity()
                    updateErrorState(
                        errorCommonUi,
                        false,
                        true,
                    )
                }
            }
        }
    }

    fun getDocumentMatrixData(licensingAuth: LicensingAuth?) {
        // Uses the same isLoading guard as the submit call, so a second call made while this one
        // is still loading is dropped.
        if (uiState.value.commonUiState.isLoading) return
        resetErrorAndShowLoading()
        viewModelScope.launch {
            val matrixResponse =
                repository.get().getTransferringLearningFileToOtherEmirateDocumentMatrix(
                    licensingAuth,
                )
            updateLoadingState(false)
            when (matrixResponse) {
                is NetworkResult.Success -> {
                    val data = matrixResponse.dataModel
                    _uiState.update {
                        it.copy(documentMatrixResponse = data)
                    }
                }

                else -> {
                    updateErrorState(matrixResponse.asErrorEntity(), false, true)
                }
            }
        }
    }

    /**
     * Sends one base64-encoded document for the given application reference, and no request is
     * made while another call is still loading.
     */
    fun uploadAttachedDocuments(
        licensingAuth: LicensingAuth?,
        appReferenceNo: String,
        transferDocumentBase64: String,
    ) {
        if (uiState.value.commonUiState.isLoading) return
        resetErrorAndShowLoading()
        viewModelScope.launch {
            val uploadDocResponse =
                repository.get().uploadAttachedDocumentsForTransferringLearningFileToOtherEmirate(
                    licensingAuth,
                    TransferDrivingProfileRequestBody.UploadDocumentForTransferLearningFileToOtherEmirateRequest(
                        appReferenceNo = appReferenceNo,
                        transferDocumentBase64 = transferDocumentBase64,
                    ),
                )
            updateLoadingState(false)
            // Success is judged by isGeneralSuccess rather than by the NetworkResult.Success type;
            // on success the state signals navigation to the pending document approval screen.
            if (uploadDocResponse.isGeneralSuccess()) {
                uiState.value.navigateToPendingDocumentApprovalScreen.value = true
            } else {
                updateErrorState(uploadDocResponse.asErrorEntity(), false, true)
            }
        }
    }
}
