/*
 * Keeps one attachment slot per configured attachment and updates the slots as files are picked,
 * captured or removed. initializeAttachmentConfig sets both the slots and the size and format
 * rules. Media and camera inputs each resolve a file and a size, then go through
 * validateMediaAttachment. That step either writes the file into the matching slot through
 * updateDocumentInList or posts an error to attachmentError. Each public method returns the list
 * as it stands after its change.
 */
package com.cysaria.common.components.document

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.core.net.toUri
import androidx.lifecycle.ViewModel
import com.cysaria.common.utils.convertBitmapToFile
import com.cysaria.common.utils.getFileSizeInKBUsingUri
import com.cysaria.common.utils.getRealPathFromURI
import java.io.File
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

abstract class AttachmentManagerBaseViewModel : ViewModel() {
    private val _attachmentError = MutableStateFlow<AttachmentErrors?>(null)
    val attachmentError: StateFlow<AttachmentErrors?> = _attachmentError.asStateFlow()

    /**
     * This is Compose state, so readers recompose when a slot changes; each change assigns a whole
     * new list.
     */
    val documentList: MutableState<List<AttachmentInfo>> = mutableStateOf<List<AttachmentInfo>>(emptyList())

    /**
     * Stays null until initializeAttachmentConfig stores a config, and while it is null validation
     * leaves the list unchanged.
     */
    private var dynamicAttachmentExtraList = mutableStateOf<List<DynamicAttachmentExtra>?>(null)

    fun initializeAttachmentConfig(dynamicAttachmentExtraList: List<DynamicAttachmentExtra>) {
        // Slots are rebuilt empty, one per config id in config order, only when the config differs
        // and its id order differs too. For example, config ids [a, b] against slots [a, b] change
        // nothing, and the stored config is not replaced.
        if (this.dynamicAttachmentExtraList.value != dynamicAttachmentExtraList) {
            val attachmentConfigIds = dynamicAttachmentExtraList.map { it.id }
            val currentListIds = documentList.value.map { it.attachmentId }
            if (currentListIds != attachmentConfigIds) {
                documentList.value =
                    dynamicAttachmentExtraList.map { AttachmentInfo(it.id) }
                this.dynamicAttachmentExtraList.value = dynamicAttachmentExtraList
            }
        }
    }

    /**
     * The real path may fail to resolve and give a null file, but the size is still read from the
     * uri.
     */
    fun onValidateMediaAttachment(
        uri: Uri,
        document: AttachmentInfo,
        context: Context
    ): List<AttachmentInfo> {
        val fileObject = toFile(uri, context)
        val fileSize = getFileSizeInKB(uri, context)
        return validateMediaAttachment(
            fileSize = fileSize,
            uri = uri,
            file = fileObject,
            document = document
        )
    }

    fun onValidateCameraAttachment(
        context: Context,
        bitmap: Bitmap,
        document: AttachmentInfo,
    ): List<AttachmentInfo> {
        val file = bitmap.convertBitmapToFile(context)
        // If the bitmap cannot be written to a file, the list comes back unchanged and no error is
        // set.
        if (file != null) {
            val uri = file.toUri()
            if (uri != null) {
                val fileSize = getFileSizeInKB(uri, context)
                return validateMediaAttachment(
                    fileSize = fileSize,
                    uri = uri,
                    file = file,
                    document = document
                )
            }
        }
        return documentList.value
    }

    /**
     * Keeps the slot and its id, clearing only the file and the uri.
     */
    fun onRemovedAttachment(
        document: AttachmentInfo
    ): List<AttachmentInfo> {
        return updateDocumentInList(
            updatedDocument = document.copy(
                fileUri = null,
                file = null
            )
        )
    }

    private fun validateMediaAttachment(
        fileSize: Double,
        uri: Uri,
        file: File?,
        document: AttachmentInfo
    ): List<AttachmentInfo> {
        val attachmentConfig = dynamicAttachmentExtraList.value
        if (attachmentConfig != null) {
            val matchingAttachmentConfig =
                attachmentConfig.firstOrNull { it.id == document.attachmentId }

            if (matchingAttachmentConfig != null) {
                val extension = file?.extension ?: ""
                val docFormat = SupportedDocFormat.fromExtension(extension)
                // Limits are compared in KB. A 2 MB limit becomes 2 * 1024.0 = 2048, so a 2048.5
                // KB file is rejected and a 2048 KB file passes.
                val maxFileSizeInKB = when (matchingAttachmentConfig.attachmentUnit) {
                    AttachmentSizeUnit.KB -> matchingAttachmentConfig.maxFileSize
                    AttachmentSizeUnit.MB -> (matchingAttachmentConfig.maxFileSize * 1024.0).toInt()
                }

                // Size is checked before format, so a file failing both reports
                // SIZE_LIMIT_EXCEEDED. On either error the slot stays as it was, and the error
                // remains until clearAttachmentError.
                if (fileSize > maxFileSizeInKB) {
                    setAttachmentError(AttachmentErrors.SIZE_LIMIT_EXCEEDED)
                    return documentList.value
                }
                if (!matchingAttachmentConfig.supportedFormatsList.contains(docFormat)) {
                    setAttachmentError(AttachmentErrors.UNSUPPORTED_FORMAT)
                    return documentList.value
                }
                return updateDocumentInList(
                    updatedDocument = document.copy(
                        file = file,
                        fileUri = uri
                    ),
                )
            }
        }
        // With no stored config, or no config matching the slot's id, the list comes back
        // unchanged and no error is set.
        return documentList.value
    }

    /**
     * Replaces every slot whose id matches; if none match, the list is reassigned with the same
     * entries.
     */
    private fun updateDocumentInList(updatedDocument: AttachmentInfo): List<AttachmentInfo> {
        documentList.value = documentList.value.map { document ->
            if (document.attachmentId == updatedDocument.attachmentId) {
                updatedDocument
            } else {
                document
            }
        }
        return documentList.value
    }

    private fun setAttachmentError(error: AttachmentErrors) {
        _attachmentError.value = error
    }

    fun clearAttachmentError() {
        _attachmentError.value = null
    }

    /**
     * Empties every slot while keeping all slots and their ids.
     */
    fun clearAllAttachments(): List<AttachmentInfo> {
        documentList.value = documentList.value.map { it.copy(fileUri = null, file = null) }
        return documentList.value
    }

    private fun toFile(dynamicAttachment: Uri, context: Context): File? {
        val realPath = dynamicAttachment.getRealPathFromURI(context)
        return realPath?.let { File(it) }
    }

    private fun getFileSizeInKB(dynamicAttachment: Uri, context: Context): Double {
        return dynamicAttachment.getFileSizeInKBUsingUri(context)
    }
}
