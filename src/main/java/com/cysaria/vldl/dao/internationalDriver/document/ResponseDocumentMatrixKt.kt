/*
 * Converts a DocumentMatrix into the settings of a dynamic attachment, and builds sample
 * ResponseDocumentMatrix data whose entries are numbered from zero.
 */
@file:JvmName("ResponseDocumentMatrixKt")

package com.cysaria.vldl.dao.internationalDriver.document

import com.cysaria.common.components.document.AttachmentSizeUnit
import com.cysaria.common.components.document.DynamicAttachmentExtra
import com.cysaria.common.components.document.SupportedDocFormat
import com.cysaria.common.dao.ObjectOrStringValue

fun DocumentMatrix.toDynamicAttachmentExtra(): DynamicAttachmentExtra {
    // The id is random when the API gave no code, a missing maxSize becomes 0, and size is always
    // in megabytes.
    return DynamicAttachmentExtra(
        id = documentCode,
        supportedFormats = SupportedDocFormat.fromAllowedExtensions(allowedExtensions),
        initialAttachmentName = documentName,
        maxFileSize = maxSizeInMB ?: 0,
        attachmentUnit = AttachmentSizeUnit.MB,
    )
}

/**
 * With size 3, codes run from TRANSFER_LICENSE_NOC 0 to TRANSFER_LICENSE_NOC 2; size 0 gives an
 * empty list.
 */
fun getResponseDocumentMatrixTestData(
    size: Int = 1,
): ResponseDocumentMatrix = ResponseDocumentMatrix(
    buildList {
        var index = 0
        repeat(size) {
            add(
                DocumentMatrix(
                    _documentCode = "TRANSFER_LICENSE_NOC $index",
                    _documentName = ObjectOrStringValue.StringValue(
                        value = "Transfer License NOC File $index",
                    ),
                    allowedExtensions = "Jpg,Png,Pdf",
                    maxSizeInMB = 2,
                ),
            )
            // Advanced after each add so the next entry gets the following number.
            index += 1
        }
    },
)
