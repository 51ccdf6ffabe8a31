@file:JvmName("CheckUserResponseKt")

package com.cysaria.common.dao.vldl.onboarding

import com.cysaria.common.components.document.AttachmentSizeUnit
import com.cysaria.common.components.document.DynamicAttachmentExtra
import com.cysaria.common.components.document.SupportedDocFormat

/**
 * Both flags default to false, so existing callers keep their behaviour when the newer options are
 * left out.
 */
fun RejectedDocumentResponse.toDynamicAttachmentExtra(isShowAttachmentBottomInfo: Boolean = false,isRemoveJpgExtensionDuplicationIfExist: Boolean = false): DynamicAttachmentExtra{
    return DynamicAttachmentExtra(
        documentId = documentId,
        supportedExtensions = listOf(
            SupportedDocFormat.JPG,
            SupportedDocFormat.PNG,
            SupportedDocFormat.PDF
        ),
        hintMessage = "${this.description} *",
        maxSizeMb = 5,
        sizeUnit=AttachmentSizeUnit.MB,
        isShowAttachmentBottomInfo=isShowAttachmentBottomInfo,
        isRemoveJpgExtensionDuplicationIfExist=isRemoveJpgExtensionDuplicationIfExist
    )
}
