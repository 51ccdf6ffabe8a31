/*
 * Runs a form for disputing a fine. The whole form lives in one state flow: the contact fields are
 * filled from the stored user profile, and the list of required attachments is loaded for the fine
 * type. On submit, every chosen file is uploaded in chunks of three, and the grievance is sent
 * only after all chunks succeed. initializeScreen must run before anything else, because it stores
 * the fine details and fine type that the attachment request, the document check and the submit
 * request all read later. Upload and submit failures go to the shared error state. resetDetails
 * clears the entered data for a fresh request.
 */
package com.cysaria.services.finesGrievanceFeature.newRequest.apply

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.components.document.AttachmentInfo
import com.cysaria.common.components.screen.BaseCommonUiState
import com.cysaria.common.components.screen.CommonUiStateHandler
import com.cysaria.common.dao.UploadDocumentResponse
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import com.cysaria.common.repository.UploadDocumentRepository
import com.cysaria.common.utils.isNullOrZero
import com.cysaria.services.dao.grievance.EdmsDocument
import com.cysaria.services.dao.grievance.FineDetailsContractor
import com.cysaria.services.dao.grievance.FineGrievanceAttachmentRequest
import com.cysaria.services.dao.grievance.GrievanceSubmitRequest
import com.cysaria.services.dao.grievance.GrievanceSubmitResponse
import com.cysaria.services.dao.grievance.RequiredDocument
import com.cysaria.services.dao.grievance.isFinePaid
import com.cysaria.services.finesGrievanceFeature.newRequest.start.FineTypeGMS
import com.cysaria.services.repository.FinesRepository

import dagger.hilt.android.qualifiers.ApplicationContext

import java.io.File

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ApplyGrievanceFineViewModel @Inject constructor(
    private val uploadDocumentRepository: UploadDocumentRepository,
    private val fineRepository: FinesRepository,
    private val rtaDataStore: RtaDataStore,
    @ApplicationContext private val context: Context
) : ViewModel(), CommonUiStateHandler {

    private val _uiState = MutableStateFlow(ApplyGrievanceFineUiState())
    internal val uiState: StateFlow<ApplyGrievanceFineUiState> = _uiState

    /**
     * Exposing _uiState through CommonUiStateHandler lets the inherited loading and error helpers
     * (resetErrorAndShowLoading, updateLoadingState, updateErrorState) write into this screen's
     * state.
     */
    override val mutableUiState: MutableStateFlow<out BaseCommonUiState>
        get() = _uiState

    /**
     * Null until initializeScreen runs; the attachment request and the submit request read it
     * through safe calls.
     */
    private var fineDetails: FineDetailsContractor? = null
    private var fineTypeGMS: FineTypeGMS? = null
    /**
     * Filled only after every upload chunk succeeds, and sent as edmsDocuments by
     * submitGrievanceRequest.
     */
    private var documentsList: List<EdmsDocument> = emptyList()

    /**
     * Profile collection runs in its own coroutine because collect keeps waiting for new
     * emissions, so calling it inline would keep getFineAttachments from ever running. The fields
     * are assigned first because getFineAttachments reads fineDetails for the payment status.
     */
    internal fun initializeScreen(extra: ApplyGrievanceFineScreenExtra, isShowRefundOption: Boolean) {
        this.fineDetails = extra.fineDetails
        this.fineTypeGMS = extra.fineTypeGMS
        _uiState.update { it.copy(refundDetails = it.refundDetails.copy(isShowRefundOptions = isShowRefundOption)) }
        viewModelScope.launch {
            collectUserInfo()
        }
        getFineAttachments(extra.fineTypeGMS)
    }

    private suspend fun collectUserInfo() {
        // Each profile emission overwrites name, phone and email, so a later emission replaces
        // anything the user has typed. A null profile gives empty strings and a null
        // isUaePassLoggedIn.
        rtaDataStore.getUserProfile().collect { profile ->
            _uiState.update {
                it.copy(
                    applicantDetails = it.applicantDetails.copy(
                        name = profile?.getFullName().orEmpty(),
                        phoneNumber = profile?.mobileNumber.orEmpty(),
                        email = profile?.email.orEmpty()
                    ),
                    isUaePassLoggedIn = profile?.linkedUAE
                )
            }
        }
    }

    /**
     * Validates whether all required documents have been attached.
     *
     * Rules:
     * - Parking tickets have no attachment requirement — always valid.
     * - SALIK tickets are exempt from the required-document check.
     * - When no required documents are returned, the check passes.
     * - Otherwise the count of files in [ApplyGrievanceFineUiState.requiredDocumentList]
     *   (i.e. slots with a non-null [AttachmentInfo.file]) must equal the number of
     *   [RequiredDocument] items returned by the attachments API.
     *
     * @return `true` when submission is permitted, `false` otherwise.
     */
    internal fun areRequiredDocumentsAttached(
        fineType: FineTypeGMS? = fineTypeGMS,
        supportingDocsList: List<AttachmentInfo> = uiState.value.supportingDocsList,
        requiredDocuments: List<RequiredDocument>? = _uiState.value.attachmentsResponse?.documentsRequired,
    ): Boolean {
        if (fineType == FineTypeGMS.PARKING) return supportingDocsList.isEmpty() || true
        if (fineType == FineTypeGMS.SALIK) return true
        val requiredDocumentsCount = requiredDocuments?.size
        if (isNullOrZero(requiredDocumentsCount)) return true
        val uploadedDocsCount = uiState.value.requiredDocumentList.count { it.file != null }
        // For example, two required documents with both slots holding a file gives 2 == 2 and
        // allows submission, while one empty slot gives 2 == 1 and blocks it.
        return requiredDocumentsCount == uploadedDocsCount
    }

    /**
     * Replaces the whole slot list; slots whose file is null count as not uploaded in
     * areRequiredDocumentsAttached.
     */
    internal fun onCallBackList(attachmentInfos: List<AttachmentInfo>) {
        _uiState.update { it.copy(requiredDocumentList = attachmentInfos) }
    }

    internal fun onFormInputChanged(input: ApplyFormInput) {
        // Each input changes only its own nested field through copy, and update applies the change
        // atomically against the latest state.
        _uiState.update { currentState ->
            when (input) {
                is ApplyFormInput.ApplicantName -> currentState.copy(
                    applicantDetails = currentState.applicantDetails.copy(name = input.value)
                )

                is ApplyFormInput.PhoneNumber -> currentState.copy(
                    applicantDetails = currentState.applicantDetails.copy(phoneNumber = input.value)
                )

                is ApplyFormInput.Email -> currentState.copy(
                    applicantDetails = currentState.applicantDetails.copy(email = input.value)
                )

                is ApplyFormInput.Reason -> currentState.copy(
                    grievanceDetails = currentState.grievanceDetails.copy(reason = input.value)
                )

                is ApplyFormInput.AccountHolderName -> currentState.copy(
                    refundDetails = currentState.refundDetails.copy(accountHolderName = input.value)
                )

                is ApplyFormInput.IbanNumber -> currentState.copy(
                    refundDetails = currentState.refundDetails.copy(ibanNumber = input.value)
                )
            }
        }
    }

    /**
     * The option's value is later sent as refundOption in the submit request.
     */
    internal fun onRefundOptionSelected(option: RefundOption) {
        _uiState.update { it.copy(refundDetails = it.refundDetails.copy(selectedOption = option)) }
    }

    /**
     * onProceed receives the submit response, or null when the submit call fails; it is not
     * invoked when an upload chunk fails.
     */
    internal fun processSubmitGrievance(
        onProceed: (GrievanceSubmitResponse?) -> Unit
    ) {
        uploadingDocuments(onProceed)
    }

    private fun uploadingDocuments(
        onProceed: (GrievanceSubmitResponse?) -> Unit
    ) {
        resetErrorAndShowLoading()

        // Keys of the required documents in API order; an uploaded document takes its type from
        // the key at its own position.
        val documentsRequired = _uiState.value.attachmentsResponse?.documentsRequired ?: emptyList()
        val otherTypesDocumentKey = documentsRequired.map { it.key }

        val requiredDocFiles = uiState.value.requiredDocumentList.mapNotNull { it.file }
        val supportingDocFiles = uiState.value.supportingDocsList.mapNotNull { it.file }
        // Required files come before supporting files, and a file's place in this combined list
        // decides which key labels it.
        val allDocumentFiles = requiredDocFiles + supportingDocFiles
        // With nothing to upload, the grievance is submitted straight away with the current
        // documentsList.
        if (allDocumentFiles.isEmpty()) {
            updateLoadingState(isLoading = false)
            submitGrievanceRequest(onProceed)
            return
        }

        viewModelScope.launch {
            // withIndex records each file's overall position before chunking; for example, seven
            // files become chunks holding positions 0–2, 3–5 and 6.
            val totalFilesChunks = allDocumentFiles.withIndex().toList().chunked(3)

            // Every chunk uploads concurrently on the IO dispatcher, and awaitAll waits until all
            // of them have finished.
            val deferredUploads = totalFilesChunks.mapIndexed { chunkIndex, chunk ->
                async(Dispatchers.IO) {
                    uploadChunkWithRetry(chunkIndex, chunk)
                }
            }

            val results = deferredUploads.awaitAll()
            // One failing chunk aborts the whole submission and only its error is shown; responses
            // from chunks that succeeded are discarded.
            val firstFailure = results.filterIsInstance<UploadResult.Failure>().firstOrNull()

            if (firstFailure != null) {
                updateLoadingState(isLoading = false)
                updateErrorState(firstFailure.error, false, true)
                return@launch
            }

            val success = results.filterIsInstance<UploadResult.Success>()
            // Restore the original file order across all chunks
            val responses = success.flatMap { it.responses }.sortedBy { it.originalIndex }.map { it.response }
            // documentId and versionId become 0 when missing or not numeric. With keys ["a"] and
            // two uploaded files, the types are "A" and "OTHER".
            documentsList = responses.mapIndexed { i, uploadDocumentData ->
                EdmsDocument(
                    documentId = uploadDocumentData.documentId?.toIntOrNull() ?: 0,
                    versionId = uploadDocumentData.versionId?.toIntOrNull() ?: 0,
                    name = uploadDocumentData.documentName,
                    documentType = otherTypesDocumentKey.getOrElse(i) { OTHER_KEY_DOC }.uppercase()
                )
            }
            // Runs only after documentsList has been replaced, so the request carries this
            // upload's documents.
            submitGrievanceRequest(onProceed)
        }
    }

    /**
     * Tries a chunk at most twice. Successes are kept across attempts, and only the files that
     * failed are sent again.
     */
    private suspend fun uploadChunkWithRetry(
        chunkId: Int,
        indexedFiles: List<IndexedValue<File>>,
    ): UploadResult {
        var currentChunk = indexedFiles
        val success = mutableListOf<IndexedResponse>()

        // For example, a chunk of three where only the first and third responses carry a
        // documentId retries just the second file. Success then holds three entries, or the result
        // is a failure if that file fails again.
        for (attempt in 0..1) {
            val filesList = currentChunk.map { it.value }

            // first() takes only the repository flow's first emission as the result of this
            // attempt.
            val result: NetworkResult<List<UploadDocumentResponse>> =
                uploadDocumentRepository.uploadDocument(ArrayList(filesList)).first()

            when (result) {
                is NetworkResult.Success -> {
                    val responses = result.data.orEmpty()

                    val failedChunk = mutableListOf<IndexedValue<File>>()

                    currentChunk.forEachIndexed { i, original ->
                        val response = responses.getOrNull(i)
                        // Responses are matched to files by position, so a response list shorter
                        // than the chunk marks the trailing files as failed.
                        if (response?.documentId != null) {
                            success.add(IndexedResponse(original.index, response))
                        } else {
                            failedChunk.add(original)
                        }
                    }

                    if (failedChunk.isEmpty()) {
                        // Returns everything collected so far, including successes from the first
                        // attempt.
                        return UploadResult.Success(success)
                    }

                    // retry only failed files
                    currentChunk = failedChunk
                }

                is NetworkResult.Error -> {
                    // A network error on the first attempt falls through to the delay and retries
                    // the same files; a second error ends the chunk with that error.
                    if (attempt == 1) {
                        return UploadResult.Failure(result.asErrorEntity())
                    }
                }

                else -> return UploadResult.Failure(
                    ErrorEntity(errorMessage = "Invalid Response")
                )
            }

            // wait before the next attempt
            if (currentChunk.isNotEmpty()) {
                // Waits one second between the two attempts.
                delay(1000)
            }
        }

        // Reached when files still lack a documentId after the second attempt; the message
        // includes the chunk index.
        return UploadResult.Failure(ErrorEntity(errorMessage = "Document upload failed. $chunkId"))
    }

    private fun submitGrievanceRequest(
        onProceed: (GrievanceSubmitResponse?) -> Unit
    ) {
        // Snapshot of the form taken before the loading state is written.
        val uiState = _uiState.value
        resetErrorAndShowLoading()

        // The phone number fills both the mobile and contact fields. For SALIK the fine date is
        // blank and the ticket number replaces the dispute request number. Newlines are stripped
        // from the violation details.
        val request = GrievanceSubmitRequest(
            fineNumber = fineDetails?.fineNumber ?: "",
            fineType = fineTypeGMS?.type,
            requestorMobileNumber = uiState.applicantDetails.phoneNumber,
            requestorName = uiState.applicantDetails.name,
            requestorContactNumber = uiState.applicantDetails.phoneNumber,
            requestorEmail = uiState.applicantDetails.email,
            edmsDocuments = documentsList,
            refundOption = uiState.refundDetails.selectedOption?.value,
            ibanNo = uiState.refundDetails.ibanNumber,
            accountHolderName = uiState.refundDetails.accountHolderName,
            requestorDescription = uiState.grievanceDetails.reason,
            fineDescription = fineDetails?.violationDetails?.replace("\n", ""),
            fineAmount = fineDetails?.fineAmount.orEmpty(),
            eid = fineDetails?.eID,
            passportNo = fineDetails?.passport,
            fineDate = if (fineTypeGMS != FineTypeGMS.SALIK) fineDetails?.formatDateForSubmit.orEmpty() else "",
            disputeRequestNumber = if (fineTypeGMS == FineTypeGMS.SALIK) fineDetails?.ticketNumber.orEmpty() else fineDetails?.disputeRequestNumber.orEmpty(),
            vehiclePlateNumber = fineDetails?.vehiclePlate?.plateNumber
        )

        viewModelScope.launch {
            // An empty system name is passed when the fine type is not set.
            val result = fineRepository.submitGrievance(request, fineTypeGMS?.systemName ?: "")
            if (result is NetworkResult.Success) {
                updateLoadingState(false)
                onProceed.invoke(result.dataModel)
            } else {
                updateLoadingState(false)
                // The caller is told about the failure with null before the error state is
                // updated.
                onProceed.invoke(null)
                updateErrorState(result.asErrorEntity(), false, true)
            }
        }
    }

    /**
     * Fetches the required-document list into attachmentsResponse. paymentStatus falls back to
     * false when no fine details are stored.
     */
    private fun getFineAttachments(fineTypeGMS: FineTypeGMS) {
        if (fineTypeGMS == FineTypeGMS.SALIK) return // No attachments required for SALIK
        resetErrorAndShowLoading()
        viewModelScope.launch {
            val result = fineRepository.getGrievanceAttachments(
                FineGrievanceAttachmentRequest(
                    paymentStatus = fineDetails?.isFinePaid(context) ?: false,
                    fineType = fineTypeGMS.type
                )
            )
            if (result is NetworkResult.Success) {
                updateLoadingState(false)
                _uiState.update { it.copy(attachmentsResponse = result.dataModel) }
            } else {
                updateLoadingState(false)
                updateErrorState(result.asErrorEntity(), false, true)
            }
        }
    }

    internal fun setSupportingDocsSelectedValue(option: ApplyGrievanceSupportingDocs) {
        _uiState.update {
            option.titleResourceValue
            option.count
            it.copy(selectedSupportingDocOption = option)
        }
    }

    /**
     * Replaces the supporting-document slots as a whole; only slots that hold a file are uploaded.
     */
    internal fun onSupportedAttachmentsListUpdated(attachmentInfos: List<AttachmentInfo>) {
        _uiState.update { it.copy(supportingDocsList = attachmentInfos) }
    }

    /**
     * Pairs an upload response with its file's overall position, so that responses from concurrent
     * chunks can be put back in the original file order.
     */
    data class IndexedResponse(
        val originalIndex: Int,
        val response: UploadDocumentResponse
    )

    /**
     * Result of one chunk: all of its responses, or a single error.
     */
    sealed class UploadResult {
        data class Success(val responses: List<IndexedResponse>) : UploadResult()
        data class Failure(val error: ErrorEntity) : UploadResult()
    }

    internal fun resetDetails() {
        // Slots are kept but their files are cleared, so the list layout survives while every
        // attachment is removed. Within this class, the attachments list is only fetched again
        // when initializeScreen runs.
        _uiState.update { currentState ->
            currentState.copy(
                refundDetails = RefundDetails(),
                grievanceDetails = GrievanceDetails(),
                requiredDocumentList = uiState.value.requiredDocumentList.map { it.copy(file = null) },
                supportingDocsList = uiState.value.supportingDocsList.map { it.copy(file = null) },
                attachmentsResponse = null,
                selectedSupportingDocOption = null,
            )
        }
        // Drops documents uploaded earlier so that a later submit does not resend them.
        documentsList = emptyList()
    }

    companion object {
        /**
         * Document type for uploaded files positioned beyond the list of required-document keys.
         */
        const val OTHER_KEY_DOC = "OTHER"
    }
}
