/*
 * Backs a screen where the user replaces rejected onboarding documents, then resubmits them,
 * cancels the request or continues to a target service. One UploadDocumentState flow feeds the UI
 * and also serves as the state that the shared loading and error helpers write into. initState
 * should run first so the rejected documents are in state. onAttachedDocuments then builds one
 * upload payload per document slot, and resubmitDocuments sends them all together. Each network
 * path sets loading on, clears it on the first emission and shows failures in an error bottom
 * sheet.
 */
package com.cysaria.vldl.onboarding.rejecteddocument

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.cysaria.common.components.document.AttachmentInfo
import com.cysaria.common.components.document.AttachmentUtils
import com.cysaria.common.components.document.isValidAttachment
import com.cysaria.common.components.document.validAttachmentsSize
import com.cysaria.common.components.screen.BaseCommonUiState
import com.cysaria.common.components.screen.CommonUiStateHandler
import com.cysaria.common.dao.vldl.onboarding.OnBoardingExtra
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import com.cysaria.common.vldl.OnBoardingServiceCommonHelper
import com.cysaria.navigation.onboarding.OnBoardingFlowMainServiceNavRoute
import com.cysaria.vldl.dao.onboarding.CancelOnBoardingRequest
import com.cysaria.vldl.dao.onboarding.OnBoardingDocument
import com.cysaria.vldl.dao.onboarding.ResubmitDocumentRequest
import com.cysaria.vldl.onboarding.common.getProperLicensingAuthModelForLicensingServices
import com.cysaria.vldl.repository.OnBoardingRepository
import dagger.Lazy
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class UploadDocumentViewModel @Inject constructor(
    private val onBoardingRepository: OnBoardingRepository,
    @ApplicationContext private val context: Context,
    private val onBoardingFlowMainServiceNavRoute: Lazy<OnBoardingFlowMainServiceNavRoute>,
    private val onBoardingServiceCommonHelper: Lazy<OnBoardingServiceCommonHelper>
) : ViewModel(), CommonUiStateHandler {

    private val _uiState = MutableStateFlow(UploadDocumentState())
    val uiState: StateFlow<UploadDocumentState> = _uiState.asStateFlow()
    /**
     * Returns the same flow as uiState, so updateLoadingState and updateErrorState from
     * CommonUiStateHandler change this screen's state.
     */
    override val mutableUiState: MutableStateFlow<out BaseCommonUiState>
        get() = _uiState

    fun initState(onBoardingExtra: OnBoardingExtra) {
        _uiState.update {
            it.copy(rejectedDocuments = onBoardingExtra.checkUserResponse.rejectedDocument)
        }
    }

    /**
     * Only the map values are sent; the document id keys exist so that each slot holds at most one
     * file, which a later attachment replaces.
     */
    private fun getValidOnboardingDocumentsToUpload() =
        uiState.value.validOnboardingDocumentsToUpload.values.toList()

    fun resubmitDocuments(onBoardingExtra: OnBoardingExtra, navController: NavController) {
        viewModelScope.launch {
            // Without a trpHistoryId nothing happens: no loading state, no request and no error.
            onBoardingExtra.checkUserResponse.trpProfileVM?.trpHistoryId?.let { trpHistoryId ->
                updateLoadingState(true)
                // The workflow id comes from the first rejected document in state, or 0 when that
                // list is null or empty.
                onBoardingRepository.reSubmitDocuments(
                    ResubmitDocumentRequest(
                        getValidOnboardingDocumentsToUpload(),
                        uiState.value.rejectedDocuments?.firstOrNull()?.workflowRequestId ?: 0,
                        trpHistoryId
                    )
                ).collect {
                    // Loading is cleared on every emission before branching, so the spinner stops
                    // on success and on failure alike.
                    updateLoadingState(false)
                    when (it) {
                        is NetworkResult.Success -> {
                            onBoardingFlowMainServiceNavRoute.get()
                                .navigateToStatusScreen(navController, onBoardingExtra)
                        }

                        else -> {
                            updateErrorState(it.asErrorEntity(), isShowErrorBottomSheet = true)
                        }
                    }
                }
            }
        }
    }

    fun cancelRequest(onBoardingExtra: OnBoardingExtra, onBackClicked: () -> Unit) {
        viewModelScope.launch {
            // Reads the rejected documents from onBoardingExtra, not from uiState, so it works
            // even if initState was never called.
            onBoardingExtra.checkUserResponse.trpProfileVM?.trpHistoryId?.let { trpHistoryId ->
                val cancelOnBoardingRequest = onBoardingExtra.checkUserResponse.rejectedDocument
                    ?.firstOrNull()
                    ?.workflowRequestId?.let {
                        CancelOnBoardingRequest(
                            trpHistoryId, it
                        )
                    }
                // The request is sent only when both trpHistoryId and the first document's
                // workflowRequestId are present; otherwise the call silently does nothing.
                cancelOnBoardingRequest?.let { obj ->
                    updateLoadingState(true)
                    onBoardingRepository.cancelOnBoardingRequest(obj).collect {
                        updateLoadingState(false)
                        when (it) {
                            is NetworkResult.Success -> {
                                // On success, control goes back to the caller's callback instead
                                // of navigating from here.
                                onBackClicked.invoke()
                            }
                            else -> {
                                updateErrorState(it.asErrorEntity(), isShowErrorBottomSheet = true)
                            }
                        }
                    }
                }
            }
        }
    }

    fun continueToService(onBoardingExtra: OnBoardingExtra, navController: NavController) {
        onBoardingServiceCommonHelper.get().checkTargetServiceActiveJourneyAndProceedNext(
            serviceType = onBoardingExtra.serviceTypeThatRequireIdentityVerificationCheck,
            navController = navController,
            licensingAuth = getProperLicensingAuthModelForLicensingServices(
                response = onBoardingExtra.checkUserResponse,
                licensingAuth = onBoardingExtra.licensingAuth
            ),
            coroutineScope = viewModelScope,
            loadingStateHandler = {
                updateLoadingState(it)
                if (it) {
                    // Clears any earlier error whenever a new load starts, so a stale bottom sheet
                    // is not shown again.
                    updateErrorState(null, isShowErrorBottomSheet = false)
                }
            },
            errorStateHandler = {
                updateErrorState(it.errorEntity, isShowErrorBottomSheet = true)
            }
        )
    }

    fun onAttachedDocuments(documentId: String, list: List<AttachmentInfo>) {
        // Works on a copy so that the update below swaps in a new map rather than changing the one
        // already in state.
        val onboardingDocuments = uiState.value.validOnboardingDocumentsToUpload.toMutableMap()
        if (list.validAttachmentsSize() > 0) {
            // Only the first valid attachment counts; if a list of three has only its second item
            // valid, that second item is encoded.
            val attachment = list.first { it.isValidAttachment() }
            val onboardingDocument = AttachmentUtils.getBase64EncodedAttachmentForUploadDocumentApi(
                context,
                attachment
            )
            // requestType comes from the rejected document whose documentId matches the
            // attachment's id, or is empty if none matches.
            onboardingDocuments[documentId] = OnBoardingDocument(
                fileName = attachment.file?.name.orEmpty(),
                content = onboardingDocument,
                docId = attachment.attachmentId,
                requestType = uiState.value.rejectedDocuments?.firstOrNull {
                    it.documentId == attachment.attachmentId
                }?.type.orEmpty()
            )
        } else {
            // With no valid attachment left, the slot is removed so that resubmitDocuments does
            // not send a stale file.
            onboardingDocuments.remove(documentId)
        }
        _uiState.update {
            it.copy(validOnboardingDocumentsToUpload = onboardingDocuments)
        }
    }
}
