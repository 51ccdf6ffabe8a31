/*
 * Turns onboarding document responses into attachment-picker configuration. Each response becomes
 * one DynamicAttachmentExtra, and a list or a single response is wrapped in an AttachmentsExtra
 * that offers camera, gallery and document picking. Both wrappers return null for a null receiver,
 * so callers must handle a missing configuration.
 */
package com.cysaria.vldl.dao.onboarding

import com.cysaria.common.components.document.AttachmentSizeUnit
import com.cysaria.common.components.document.AttachmentsExtra
import com.cysaria.common.components.document.DynamicAttachmentExtra
import com.cysaria.common.components.document.PickerSheetAction
import com.cysaria.common.components.document.SupportedDocFormat

/**
 * Missing documentType yields an empty id and a title of just " *"; every entry allows the same
 * six formats, up to 5 MB each.
 */
fun OnBoardingDocumentResponse.toDynamicAttachmentExtra(
    isShowAttachmentBottomInfo: Boolean = false,
    isRemoveJpgExtensionDuplicationIfExist: Boolean = false
): DynamicAttachmentExtra = DynamicAttachmentExtra(
    id = this.documentType?.id ?: "",
    supportedFormats = listOf(
        SupportedDocFormat.PDF,
        SupportedDocFormat.DOC,
        SupportedDocFormat.DOCX,
        SupportedDocFormat.JPG,
        SupportedDocFormat.JPEG,
        SupportedDocFormat.PNG
    ),
    initialAttachmentName = "${this.documentType?.description ?: ""} *",
    maxFileSize = 5,
    attachmentUnit = AttachmentSizeUnit.MB,
)

/**
 * A null list gives null, but an empty list gives an AttachmentsExtra with no entries. Entries
 * keep the response order, so three responses give three entries in the same order.
 */
fun List<OnBoardingDocumentResponse>?.toAttachmentsExtra(): AttachmentsExtra? {
    return this?.let { list ->
        AttachmentsExtra(
            dynamicAttachmentExtraList = list.map {
                it.toDynamicAttachmentExtra(isShowAttachmentBottomInfo = true)
            },
            pickerSheetActions = mutableListOf(
                PickerSheetAction.Camera,
                PickerSheetAction.Gallery,
                PickerSheetAction.Document
            ).toList(),
        )
    }
}

/**
 * The single-response variant wraps its one entry in a one-element list with the same picker
 * actions, and gives null for a null response.
 */
fun OnBoardingDocumentResponse?.toAttachmentsExtra(): AttachmentsExtra? {
    return this?.let {
        AttachmentsExtra(
            dynamicAttachmentExtraList = listOf(it.toDynamicAttachmentExtra(isShowAttachmentBottomInfo = true)),
            pickerSheetActions = mutableListOf(
                PickerSheetAction.Camera,
                PickerSheetAction.Gallery,
                PickerSheetAction.Document
            ).toList(),
        )
    }
}
