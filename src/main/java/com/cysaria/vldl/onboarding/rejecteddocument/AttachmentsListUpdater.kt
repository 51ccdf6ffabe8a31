/*
 * Binds a fixed attachment id to a two-argument callback, so a one-argument list listener forwards
 * each updated list together with that id.
 */
package com.cysaria.vldl.onboarding.rejecteddocument

import com.cysaria.common.components.document.AttachmentInfo

internal class AttachmentsListUpdater(
    private val onAttachmentsListUpdated: (String, List<AttachmentInfo>) -> Unit,
    private val attachmentId: String,
) : (List<AttachmentInfo>) -> Unit {
    override fun invoke(updatedList: List<AttachmentInfo>) {
        onAttachmentsListUpdated(attachmentId, updatedList)
    }
}
