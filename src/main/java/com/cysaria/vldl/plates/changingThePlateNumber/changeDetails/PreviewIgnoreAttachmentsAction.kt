/*
 * Accepts an attachment list and discards it, so invoking this callback has no effect.
 */
package com.cysaria.vldl.plates.changingThePlateNumber.changeDetails

import com.cysaria.common.components.document.AttachmentInfo

internal object PreviewIgnoreAttachmentsAction : ((List<AttachmentInfo>) -> Unit) {

    override fun invoke(list: List<AttachmentInfo>) {}
}
