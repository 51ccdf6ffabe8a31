/*
 * Runs the supporting-documents step of tag activation. setController supplies the NavController
 * and shared view model, then the view model fetches the attachment configuration for the selected
 * plate. It keeps the user's picked documents in uiState, and on continue either goes straight to
 * review or Base64-encodes and uploads the files. After an upload it matches the returned
 * reference numbers back to local files, caches them in the shared view model and navigates.
 * Removing a document that was already uploaded sends a delete request. setController must run
 * first, because the lateinit fields are read by every later call.
 */
package com.cysaria.services.salik.activeTag.documents

import dagger.hilt.android.lifecycle.HiltViewModel
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.cysaria.common.components.document.AttachmentInfo
import com.cysaria.common.components.document.AttachmentUtils
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import com.cysaria.services.dao.salik.activateTag.Attachment
import com.cysaria.services.dao.salik.activateTag.AttachmentReferenceNumber
import com.cysaria.services.dao.salik.activateTag.TagAddAttachmentRequest
import com.cysaria.services.dao.salik.activateTag.TagAttachmentConfigRequest
import com.cysaria.services.dao.salik.activateTag.TagDeleteAttachmentRequest
import com.cysaria.services.dao.salik.activateTag.UploadedAttachment
import com.cysaria.services.navigation.tag_activation.ActiveTagReviewDetailRoute
import com.cysaria.services.repository.SalikRepository
import com.cysaria.services.salik.activeTag.ActiveTagSharedViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.first

@HiltViewModel
class ActiveTagSupportingDocVM @Inject constructor(
    private val tollRepository: SalikRepository,
    @ApplicationContext val context: Context
) : ViewModel() {

    /**
     * Reading either lateinit field before setController throws
     * UninitializedPropertyAccessException; both are assigned together.
     */
    lateinit var navController: NavController
    private lateinit var sharedViewModel: ActiveTagSharedViewModel
    val uiState = ActiveTagSupportingDocState()

    fun setController(controller: NavController, sharedViewModel: ActiveTagSharedViewModel) {
        navController = controller
        this.sharedViewModel = sharedViewModel
        // Each call to setController fetches the configuration again.
        getTagAttachmentConfig()
    }

    fun navigateToReviewDetails(context: Context) {
        // Returns silently if setController has not run yet.
        if (!::navController.isInitialized) return

        // When the configuration is still null because it has not loaded or failed, the check is
        // skipped and an upload is attempted.
        uiState.attachmentConfigResponse.value?.let {
            if (it.numberOfAttachments == 0) {
                ActiveTagReviewDetailRoute.navigateTo(navController)
                return
            }
        }

        uploadAttachment(context)
    }

    private fun updateLoaderState(state: Boolean = false) {
        uiState.isLoading.value = state
    }

    private fun getTagAttachmentConfig() {
        updateLoaderState(true)
        // Calling toString on a null id gives the text "null", so a missing category or emirate is
        // sent that way; the country code stays nullable here.
        val request = TagAttachmentConfigRequest(
            plateCategoryId = sharedViewModel.uiState.selectedCategoryItem?.id.toString(),
            plateCountryCode = sharedViewModel.uiState.selectedCountryItem?.code,
            plateEmirateId = sharedViewModel.uiState.selectedEmirateItem?.id.toString()
        )
        viewModelScope.launch {
            try {
                // first() takes only the first emission of the repository flow and then stops
                // collecting.
                tollRepository.getTagAttachmentConfig(request).first().apply {
                    updateLoaderState(false)
                    when (this) {
                        is NetworkResult.Success, is NetworkResult.NoContent, is NetworkResult.EmptySuccess -> {
                            uiState.attachmentConfigResponse.value = this.data
                            sharedViewModel.uploadFilesInfo(emptyList())
                        }

                        else -> {
                            updateErrorState(this.asErrorEntity(), true)
                        }
                    }
                }
            } catch (e: Exception) {
                // An exception only hides the loader; no error sheet is shown.
                updateLoaderState(false)
            }
        }
    }

    /**
     * Runs on the IO dispatcher because encoding reads file contents. Slots without a file are
     * skipped, and a file that throws is dropped from the result instead of failing the whole
     * list.
     */
    private suspend fun processDocumentList(context: Context): List<Attachment> = withContext(Dispatchers.IO) {
        val documentList = uiState.documentList.value.filter { it.file != null }
        documentList.mapNotNull { item ->
            try {
                createAttachment(context, item)
            } catch (e: Exception) {
                println("Failed to create attachment: ${e.localizedMessage}")
                null
            }
        }
    }

    /**
     * Returns null when the encoder returns null. The extension is the content type with a leading
     * dot, so a content type of "pdf" gives ".pdf".
     */
    private fun createAttachment(context: Context, item: AttachmentInfo): Attachment? =
        AttachmentUtils.getBase64EncodedAttachment(context, item)?.let { base64 ->
            val contentType =
                AttachmentUtils.getAttachmentContentType(item.file)
            Attachment(
                contentType = contentType,
                fileContents = base64,
                fileExtension = ".${contentType}",
                fileName = item.file?.nameWithoutExtension ?: "",
                fileUniqueNumber = generateRandomEightDigitNumber().toString()
            )
        }

    /**
     * The lower bound is inclusive and the upper bound exclusive, so the value always has exactly
     * eight digits.
     */
    private fun generateRandomEightDigitNumber(): Long = Random.nextLong(10_000_000, 100_000_000)

    private fun uploadAttachment(context: Context) {
        updateLoaderState(true)
        viewModelScope.launch {
            val attachmentList = processDocumentList(context)
            // A shorter list means some file failed to encode. For example, with 3 picked files
            // and 1 failure, 2 < 3, so a generic error is shown and nothing is uploaded.
            if (attachmentList.size < uiState.documentList.value.count { it.file != null }) {
                updateLoaderState(false)
                updateErrorState(null, true)
                return@launch
            }
            val request = TagAddAttachmentRequest(
                attachments = attachmentList,
                plateCategoryId = sharedViewModel.uiState.selectedCategoryItem?.id.toString(),
                plateCountryCode = sharedViewModel.uiState.selectedCountryItem?.code.toString(),
                plateEmirateId = sharedViewModel.uiState.selectedEmirateItem?.id.toString()
            )
            try {
                tollRepository.uploadAttachmentForTag(request).first().apply {
                    updateLoaderState(false)
                    when (this) {
                        is NetworkResult.Success -> {
                            // Caching happens before navigation, so the review screen can read the
                            // uploaded attachments.
                            createAndCacheUploadedAttachments(
                                uiState.documentList.value.toList(),
                                request.attachments,
                                this.data?.result?.attachmentReferenceNumbers?.filterNotNull()
                            )
                            ActiveTagReviewDetailRoute.navigateTo(navController)
                        }

                        else -> {
                            updateErrorState(this.asErrorEntity(), true)
                        }
                    }
                }
            } catch (e: Exception) {
                // Exceptions from the upload only clear the loader.
                updateLoaderState(false)
            }
        }
    }

    private fun createAndCacheUploadedAttachments(
        documentList: List<AttachmentInfo>,
        requestList: List<Attachment>,
        responseList: List<AttachmentReferenceNumber>?
    ) {
        // Keys are the string form of the server's fileUniqueNumber, so they match the request's
        // string fileUniqueNumber.
        val responseMap = responseList?.associateBy {
            it.fileUniqueNumber.toString() } ?: emptyMap()

        // The base name is taken before the last dot, as nameWithoutExtension does: "id.front.jpg"
        // gives "id.front". This lets each document be matched to the request entry built from the
        // same file.
        val uploadedAttachments = documentList.mapNotNull { attachment ->
            val documentName = attachment.file?.name?.substringBeforeLast('.').orEmpty().takeIf { it.isNotEmpty() } ?: ""

            // A document is dropped when no request entry has its name, or when the response has
            // no reference number for that entry.
            requestList.firstOrNull { it.fileName == documentName }?.let { requestAttachment ->
                responseMap[requestAttachment.fileUniqueNumber]?.let { responseAttachment ->
                    attachment.file?.let { file ->
                        UploadedAttachment(
                            referenceNumber = responseAttachment.referenceNumber ?: "",
                            file = file
                        )
                    }
                }
            }
        }
        // The full document list is passed along with the matched uploads.
        sharedViewModel.cacheUploadedAttachments(uploadedAttachments, documentList)
    }

    private fun updateErrorState(
        errorEntity: ErrorEntity?,
        isShowErrorBottomSheet: Boolean
    ) {
        // A null error becomes a default ErrorEntity, so the sheet always has an entity to show.
        uiState.errorEntity.value = errorEntity ?: ErrorEntity()
        uiState.isShowErrorMessage.value = isShowErrorBottomSheet
    }

    /**
     * Keeps the current error entity and only hides the sheet.
     */
    fun resetIsShowErrorBottomSheet() {
        updateErrorState(uiState.errorEntity.value, false)
    }

    private fun deleteAttachmentFromServer(uploadedAttachmentInfo: UploadedAttachment) {
        updateLoaderState(true)
        // File.extension has no leading dot, unlike the ".type" value sent on upload.
        val deleteRequest = uploadedAttachmentInfo.file.extension.let {
            TagDeleteAttachmentRequest(fileExtension = it, referenceNumber = uploadedAttachmentInfo.referenceNumber)
        }

        // Launch deletion in the view model scope
        viewModelScope.launch {
            try {
                // On success nothing changes locally; the list was already updated by
                // determineItemRemovedFromServer.
                tollRepository.deleteAttachmentForTag(deleteRequest).first().apply {
                    updateLoaderState(false)
                    when (this) {
                        is NetworkResult.Success, is NetworkResult.NoContent, is NetworkResult.EmptySuccess -> {
                        }

                        else -> {
                            updateErrorState(this.asErrorEntity(), true)
                        }
                    }
                }
            } catch (e: Exception) {
                updateLoaderState(false)
            }
        }
    }

    /**
     * Holds the last list passed to updateAttachmentsList and serves as the previous snapshot when
     * finding removed items.
     */
    private var tempAttachmentList: List<AttachmentInfo> = emptyList()
    fun onCallBackList(attachmentInfos: List<AttachmentInfo>) {
        // Once documents are present, check whether a removed document has to be deleted from the server
        val previousItems = attachmentInfos.filter { it.file != null}
        val newAttItem = attachmentInfos.filter { it.file != null }
        // A diff needs both the stored UI list and the snapshot to be non-empty; otherwise the new
        // list is just stored, as on the first callback.
        val isItemAdded = uiState.documentList.value.isNotEmpty() && tempAttachmentList.isNotEmpty()
        if (isItemAdded) {
            if (previousItems.size > newAttItem.size) {
                updateAttachmentsList(attachmentInfos)
            } else {
                determineItemRemovedFromServer(attachmentInfos)
            }
        } else {
            updateAttachmentsList(attachmentInfos)
        }
    }

    private fun updateAttachmentsList(attachmentInfos: List<AttachmentInfo>) {
        tempAttachmentList = attachmentInfos
        uiState.documentList.value = attachmentInfos
    }


    private fun determineItemRemovedFromServer(newAttachmentList: List<AttachmentInfo>) {
        val uploadedAttachment = sharedViewModel.uiState.uploadedAttachment
        // With nothing cached as uploaded, no server delete can be needed.
        if (uploadedAttachment.isEmpty()) {
            updateAttachmentsList(newAttachmentList)
            return
        }

        // Takes only the first old item missing from the new list, using AttachmentInfo equality.
        // If nothing was removed this is null, and the file comparison below then finds no
        // uploaded attachment.
        val removedOne = tempAttachmentList.find { !newAttachmentList.contains(it)}
        val deletedInfoAttachment = uploadedAttachment.find { it.file == removedOne?.file }

        deletedInfoAttachment?.let {
            // The delete request is not awaited.
            deleteAttachmentFromServer(it)
        }
        // The local list and snapshot are replaced whether or not a delete was sent or succeeds.
        updateAttachmentsList(newAttachmentList)
    }
}
