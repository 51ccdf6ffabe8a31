/*
 * Holds one immutable snapshot of a screen's state: loading and error flags, a rejected-document
 * response, document matrix entries, attachments and whether proceeding is allowed.
 */
package com.cysaria.vldl.vehicleregistration.rejectdocument

import com.cysaria.common.components.document.AttachmentInfo
import com.cysaria.common.network.ErrorEntity
import com.cysaria.vldl.dao.vehicleregistration.DocumentMatrix
import com.cysaria.vldl.dao.vehicleregistration.RejectedDocumentResponse

/**
 * The defaults give an idle, error-free state with empty lists and proceed disabled; every field
 * is val, so a change needs a new instance, such as one made with copy().
 */
data class RejectedDocumentState(
    val isLoading: Boolean = false,
    val errorEntity: ErrorEntity? = null,
    val isShowErrorBottomSheet: Boolean = false,
    val rejectedDocumentResponse: RejectedDocumentResponse = RejectedDocumentResponse(),
    val documentMatrix: List<DocumentMatrix> = listOf(),
    val documentList:List<AttachmentInfo> = listOf(),
    val proceedEnabled:Boolean = false
)
