/*
 * A singleton callback that accepts any attachment list, including an empty one, and ignores it.
 */
package com.cysaria.vldl.vehicleregistration.common.searchchassis

import com.cysaria.common.components.document.AttachmentInfo

private object ChassisNumberPreviewNoopAttachments6 : (List<AttachmentInfo>) -> Unit {
    override fun invoke(attachments: List<AttachmentInfo>) = Unit
}
