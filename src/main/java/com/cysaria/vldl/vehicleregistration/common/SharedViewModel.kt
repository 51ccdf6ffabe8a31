/*
 * Holds a nullable list of attachment details in a state flow that observers read through
 * attachmentInfo and only this class writes; null means no list has been set, and
 * updateDocumentInList rebuilds the list from its current value.
 */
package com.cysaria.vldl.vehicleregistration.common

import androidx.lifecycle.ViewModel
import com.cysaria.common.components.document.AttachmentInfo
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

open class SharedViewModel @Inject constructor() : ViewModel() {
    private val _attachmentInfo =
        MutableStateFlow<List<AttachmentInfo>?>(null)
    val attachmentInfo: StateFlow<List<AttachmentInfo>?> = _attachmentInfo.asStateFlow()

    fun setAttachmentInfo(attachmentsInfo: List<AttachmentInfo>?) {
        _attachmentInfo.value = attachmentsInfo
    }

    fun updateDocumentInList() {
        // A null list skips map and null is written back; otherwise the new list keeps the same
        // size and order, with only each item's first component carried over.
        val updatedAttachments = _attachmentInfo.value?.map {
            it.copy(
                it.component1(),
                null,
                null
            )
        } // Copy each item with its second and third fields cleared

        println("updateDocumentInList " + updatedAttachments?.size)
        setAttachmentInfo(updatedAttachments)

        println("updateDocumentInList " + updatedAttachments?.firstOrNull()?.fileUri + "}")
    }
}
