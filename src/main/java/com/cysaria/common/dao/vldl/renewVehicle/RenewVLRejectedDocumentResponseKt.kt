/*
 * Turns a rejected document into settings for a re-upload attachment slot. The slot accepts JPG,
 * PNG or PDF, takes its id and starting name from the document's info, and caps the file size in
 * megabytes.
 */
@file:JvmName("RenewVLRejectedDocumentResponseKt")

package com.cysaria.common.dao.vldl.renewVehicle

import com.cysaria.common.components.document.AttachmentSizeUnit
import com.cysaria.common.components.document.DynamicAttachmentExtra
import com.cysaria.common.components.document.SupportedDocFormat

/**
 * maxSize must be a whole number: "10" gives a 10 MB limit, but "2.5" fails toIntOrNull and falls
 * back to 5.
 */
fun RejectedDocument.toDynamicAttachmentExtra(
    isShowAttachmentBottomInfo: Boolean = true,
    isRemoveJpgExtensionDuplicationIfExist: Boolean = false
): DynamicAttachmentExtra {
    // A missing, empty or non-numeric maxSize gives the 5 MB of the onboarding's rejected-document
    // slots.
    return DynamicAttachmentExtra(
        id=this.documentInfo?.referenceNo.toString(),
        supportedFormats =  listOf<SupportedDocFormat>(
            SupportedDocFormat.JPG, SupportedDocFormat.PNG, SupportedDocFormat.PDF
        ),
        initialAttachmentName = this.documentInfo?.documentName,
        maxFileSize = this.documentInfo?.maxSize?.toIntOrNull() ?: 5,
        attachmentUnit = AttachmentSizeUnit.MB
    )
}
