@file:JvmName("CheckUserResponseKt")

package com.cysaria.common.dao.vldl.onboarding

import com.cysaria.common.components.document.AttachmentSizeUnit
import com.cysaria.common.components.document.DynamicAttachmentExtra
import com.cysaria.common.components.document.SupportedDocFormat

/**
 * One upload slot for a rejected document, named after it: JPG, PNG or PDF, up to 5 MB.
 */
fun RejectedDocumentResponse.toDynamicAttachmentExtra(): DynamicAttachmentExtra{
    return DynamicAttachmentExtra(
        id = documentId,
        supportedFormats = listOf(
            SupportedDocFormat.JPG,
            SupportedDocFormat.PNG,
            SupportedDocFormat.PDF
        ),
        initialAttachmentName = "${this.description} *",
        maxFileSize = 5,
        attachmentUnit = AttachmentSizeUnit.MB
    )
}
