@file:JvmName("RenewVLRejectedDocumentResponseKt")

package com.cysaria.common.dao.vldl.renewVehicle

import com.cysaria.common.components.document.AttachmentSizeUnit
import com.cysaria.common.components.document.DynamicAttachmentExtra
import com.cysaria.common.components.document.SupportedDocFormat

/**
 * Builds an upload slot for a rejected document that accepts only JPG, PNG or PDF files, with the
 * size limit in megabytes.
 */
fun RejectedDocument.toDynamicAttachmentExtra(
    isShowAttachmentBottomInfo: Boolean = true,
    isRemoveJpgExtensionDuplicationIfExist: Boolean = false
): DynamicAttachmentExtra {
    // maxSize must be numeric text: a missing, empty or non-numeric value makes toInt throw
    // NumberFormatException.
    return DynamicAttachmentExtra(
        id=this.documentInfo?.referenceNo.toString(),
        supportedFormats =  listOf<SupportedDocFormat>(
            SupportedDocFormat.JPG, SupportedDocFormat.PNG, SupportedDocFormat.PDF
        ),
        initialAttachmentName = this.documentInfo?.documentName,
        maxFileSize = (this.documentInfo?.maxSize ?: "").toInt(),
        attachmentUnit = AttachmentSizeUnit.MB
    )
}
