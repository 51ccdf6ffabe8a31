/*
 * Keeps a form's attachment slots and checks each picked or captured file against its slot's size
 * limit and allowed formats. initializeAttachmentConfig must run first, because it creates one
 * empty slot per config entry and stores the configs that validation looks up by id. Gallery and
 * camera entry points turn their input into a file, uri and KB size, then share
 * validateMediaAttachment. That method either replaces the matching slot, or sets an error on
 * attachmentError and returns the list unchanged. Errors remain until clearAttachmentError is
 * called.
 */
package com.cysaria.common.components.document

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.cysaria.common.utils.convertBitmapToFile
import com.cysaria.common.utils.getFileSizeInKBUsingUri
import com.cysaria.common.utils.getRealPathFromURI
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class AttachmentManagerViewModel @Inject constructor() : ViewModel() {
    private val _attachmentError = MutableStateFlow<AttachmentErrors?>(null)
    val attachmentError: StateFlow<AttachmentErrors?> = _attachmentError.asStateFlow()

    val documentList: MutableState<List<AttachmentInfo>> = mutableStateOf(emptyList())
    /**
     * Stays null until initializeAttachmentConfig runs, and while it is null validation leaves
     * every slot unchanged.
     */
    private var dynamicAttachmentExtraList = mutableStateOf<List<DynamicAttachmentExtra>?>(null)

    fun initializeAttachmentConfig(
        dynamicAttachmentExtraList: List<DynamicAttachmentExtra>
    ) {
        // Replaces any existing slots, dropping previously attached files.
        documentList.value = dynamicAttachmentExtraList.map {
            AttachmentInfo(
                attachmentId = it.id
            )
        }

        this.dynamicAttachmentExtraList.value = dynamicAttachmentExtraList
    }

    fun onValidateMediaAttachment(uri: Uri, document: AttachmentInfo, context: Context): List<AttachmentInfo> {
        // The file is null when no real path resolves, and the format check then uses an empty
        // extension.
        val file = uri.toFile(context)
        val fileSizeInKB = uri.getFileSizeInKB(context)
        return validateMediaAttachment(fileSizeInKB, uri, file, document)
    }

    fun onValidateCameraAttachment(
        context: Context,
        bitmap: Bitmap,
        document: AttachmentInfo
    ): List<AttachmentInfo> {
        // If the bitmap cannot be saved to a file, the current list is returned with no error set.
        val file = bitmap.convertBitmapToFile(context)
        file?.let {
            val uri = Uri.fromFile(it)
            uri?.let {
                val fileSizeInKB = uri.getFileSizeInKB(context)
                return validateMediaAttachment(fileSizeInKB, uri, file, document)
            }
        }
        return documentList.value
    }

    fun onRemovedAttachment(document: AttachmentInfo): List<AttachmentInfo> {
        // Clears only the uri and file, keeping the id and delete-icon flag.
        return updateDocumentInList(document.copy(fileUri = null, file = null))
    }

    private fun validateMediaAttachment(
        fileSize: Double,
        uri: Uri,
        file: File?,
        document: AttachmentInfo
    ): List<AttachmentInfo> {

        fun checkSizeLimit(limit: Int): Boolean {

            // The comparison is strict, so a file exactly at the limit passes.
            return if (fileSize > limit) {
                setAttachmentError(AttachmentErrors.SIZE_LIMIT_EXCEEDED)
                false
            } else {
                true
            }
        }

        // A document whose id has no config falls through and returns the list unchanged.
        val dynamicAttachment =
            dynamicAttachmentExtraList.value?.find { it.id == document.attachmentId }
        dynamicAttachment?.let { attachment ->
            val fileFormat = SupportedDocFormat.fromExtension(file?.extension ?: "")
            // Size limit expressed in KB
            val maxFileSize = when (attachment.attachmentUnit) {
                AttachmentSizeUnit.KB -> attachment.maxFileSize
                // For example, a 2 MB limit becomes 2048 KB.
                AttachmentSizeUnit.MB -> (attachment.maxFileSize * 1024.0).toInt()
            }
            // Size is checked before format, so an oversized file of an unsupported type reports
            // only SIZE_LIMIT_EXCEEDED.
            return if (!checkSizeLimit(maxFileSize)) {
                documentList.value
            } else if (!attachment.supportedFormatsList.contains(fileFormat)) {
                setAttachmentError(AttachmentErrors.UNSUPPORTED_FORMAT)
                documentList.value
            } else {
                updateDocumentInList(document.copy(fileUri = uri, file = file))
            }
        }
        return documentList.value
    }

    private fun updateDocumentInList(updatedDocument: AttachmentInfo): List<AttachmentInfo> {
        // Matches by attachmentId; if nothing matches, the list keeps the same contents.
        documentList.value = documentList.value.map {
            if (it.attachmentId == updatedDocument.attachmentId) updatedDocument else it
        }
        return documentList.value
    }

    private fun setAttachmentError(error: AttachmentErrors) {
        _attachmentError.value = error
    }

    fun clearAttachmentError() {
        _attachmentError.value = null
    }

    private fun Uri.toFile(context: Context): File? {
        val path = this.getRealPathFromURI(context)
        return path?.let { File(it) }
    }

    private fun Uri.getFileSizeInKB(context: Context): Double {
        return this.getFileSizeInKBUsingUri(context)
    }
}
