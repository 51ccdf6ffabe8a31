/*
 * No-op callback for attachment lists; whatever list is passed, empty included, is ignored.
 */
package com.cysaria.vldl.vehicleregistration.common.searchcertificate

import com.cysaria.common.components.document.AttachmentInfo

object PreviewAttachmentsChanged : (List<AttachmentInfo>) -> Unit {
    override fun invoke(attachments: List<AttachmentInfo>) {
    }
}
