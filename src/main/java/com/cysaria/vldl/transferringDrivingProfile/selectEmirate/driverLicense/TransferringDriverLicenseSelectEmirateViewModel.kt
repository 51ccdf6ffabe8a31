/*
 * Drives the screen for moving a driver licence to another emirate through one UI state flow:
 * loading the emirate list, submitting the journey, loading the document matrix and uploading the
 * document. Each request sets loading, runs in viewModelScope, clears loading, then stores the
 * result or reports an error. The expected order is lookup, selection, submit, then either
 * document matrix plus upload or payment summary. The busy guards read commonUiState.isLoading
 * from the same state.
 */
package com.cysaria.vldl.transferringDrivingProfile.selectEmirate.driverLicense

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
import com.cysaria.vldl.dao.transferringDrivingProfile.EmirateStateResponse
import com.cysaria.vldl.dao.transferringDrivingProfile.TransferDriverLicenseToOtherEmirateSubmitJourneyResponse
import com.cysaria.vldl.dao.transferringDrivingProfile.TransferDrivingProfileRequestBody
import com.cysaria.vldl.repository.TransferringDrivingProfileRepository
import dagger.Lazy
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The repository is wrapped in dagger Lazy, so it is only created by the first get(), which
 * happens at the first network call.
 */
@HiltViewModel
class TransferringDriverLicenseSelectEmirateViewModel @Inject constructor(
    private val repository: Lazy<TransferringDrivingProfileRepository>
) : ViewModel(), CommonUiStateHandler {
    private val _uiState = MutableStateFlow(TransferringDriverLicenseSelectEmirateUiState())
    val uiState: StateFlow<TransferringDriverLicenseSelectEmirateUiState> = _uiState.asStateFlow()
    /**
     * Hands the same backing flow to CommonUiStateHandler, so the handler's loading and error
     * calls here work on this screen's state.
     */
    override val mutableUiState: MutableStateFlow<out BaseCommonUiState>
        get() = _uiState

    /**
     * Replaces the whole list rather than merging with the one already stored.
     */
    fun onAttachmentsListUpdated(list: List<AttachmentInfo>) {
        _uiState.update {
            it.copy(
                attachmentList = list
            )
        }
    }

    fun getOtherEmiratesLookup(licensingAuth: LicensingAuth?) {
        // Returns early once an emirate is chosen or the list is loaded, so calling this on every
        // screen entry fetches only once.
        if (uiState.value.selectedEmirate.value != null || uiState.value.otherEmiratesList != null) return
        resetErrorAndShowLoading()
        viewModelScope.launch {
            val response = repository.get().getOtherEmiratesLookup(licensingAuth)
            updateLoadingState(false)
            when (response) {
                is NetworkResult.Success -> {
                    _uiState.update {
                        it.copy(
                            otherEmiratesList = response.dataModel
                        )
                    }
                }

                else -> updateErrorState(response.asErrorEntity(), true, true) {
                    // The retry runs this method again, so the early-return check above applies to
                    // it as well.
                    getOtherEmiratesLookup(licensingAuth)
                }
            }
        }
    }

    fun callSubmitJourney(licensingAuth: LicensingAuth?, appReferenceNo: String) {
        // Ignores taps while any request is in flight, which prevents a double submit.
        if (uiState.value.commonUiState.isLoading) return
        resetErrorAndShowLoading()
        viewModelScope.launch {
            // The selected emirate must already hold an EmirateStateResponse before this is
            // called.
            val response = repository.get().callTransferringDriverLicenseToOtherEmirateSubmitJourney(
                licensingAuth = licensingAuth,
                requestBody = TransferDrivingProfileRequestBody.TransferDriverLicenseToOtherEmirateRequest(
                    appReferenceNo = appReferenceNo, transferToEmirate = uiState.value.selectedEmirate.value as EmirateStateResponse
                )
            )
            // Loading is cleared before branching, so the isLoading guard in getDocumentMatrixData
            // lets the follow-up call through.
            updateLoadingState(false)
            when (response) {
                is NetworkResult.Success -> {
                    val activePhase = response.dataModel.activePhase
                    // After a successful submit, emirate selection is locked and the returned
                    // phase is recorded before the navigation branch runs.
                    _uiState.update {
                        it.copy(
                            disableEmirateSelection = true, partialActivePhase = activePhase
                        )
                    }
                    when (activePhase) {
                        // DOCUMENT_VERIFICATION chains straight into loading the document matrix
                        // with the same licensingAuth.
                        TransferDriverLicenseToOtherEmirateSubmitJourneyResponse.PartialActivePhase.DOCUMENT_VERIFICATION -> getDocumentMatrixData(
                            licensingAuth
                        )

                        TransferDriverLicenseToOtherEmirateSubmitJourneyResponse.PartialActivePhase.PAYMENT_SUMMARY -> {
                            // Sets the flag inside the current state object, so no copy of the
                            // state is made for this navigation.
                            _uiState.value.navigateToPaymentSummaryScreen.value = true
                        }

                        // A missing phase only calls debugNotAllowedAccess;
                        // the emirate stays locked and the screen does not move on.
                        null -> Unit.debugNotAllowedAccess()

                        else -> {}
                    }
                }

                else -> updateErrorState(response.asErrorEntity(), false, true)
            }
        }
    }

    fun getDocumentMatrixData(licensingAuth: LicensingAuth?) {
        // This guard also blocks the call when another request is still running.
        if (uiState.value.commonUiState.isLoading) return
        resetErrorAndShowLoading()
        viewModelScope.launch {
            val response = repository.get().getTransferringDriverLicenseToOtherEmirateDocumentMatrix(licensingAuth)
            updateLoadingState(false)
            when (response) {
                is NetworkResult.Success -> _uiState.update {
                    it.copy(
                        documentMatrixResponse = response.dataModel
                    )
                }

                else -> updateErrorState(response.asErrorEntity(), false, true)
            }
        }
    }

    fun uploadAttachedDocuments(licensingAuth: LicensingAuth?, appReferenceNo: String, transferDocumentBase64: String) {
        if (uiState.value.commonUiState.isLoading) return
        resetErrorAndShowLoading()
        viewModelScope.launch {
            val response = repository.get().uploadAttachedDocumentsForTransferringDriverLicenseToOtherEmirate(
                licensingAuth, TransferDrivingProfileRequestBody.UploadDocumentForTransferDriverLicenseToOtherEmirateRequest(
                    appReferenceNo = appReferenceNo, transferDocumentBase64 = transferDocumentBase64
                )
            )
            updateLoadingState(false)
            when {
                // Success is judged by isGeneralSuccess alone, and no data from the response is
                // read.
                response.isGeneralSuccess() -> {
                    // Like the payment-summary flag, this sets the navigation value in place on
                    // the current state.
                    uiState.value.navigateToPendingDocumentApprovalScreen.value = true
                }

                else -> {
                    updateErrorState(response.asErrorEntity(), false, true)
                }
            }
        }
    }
}
