package com.cysaria.vldl.plates.transferPlateNumber.transferReservedPlates

import com.cysaria.common.components.document.AttachmentInfo

// No-op attachment callback used by the preview.
internal object StepperTransferPlatePreviewAttachments : (List<AttachmentInfo>) -> Unit {
    /**
     * Discards any attachment list, including an empty one, in previews.
     */
    override fun invoke(attachments: List<AttachmentInfo>) {
    }
}
