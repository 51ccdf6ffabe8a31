/*
 * Document-list callback that discards the attachment list it receives; invoking it has no effect.
 */
package com.cysaria.vldl.vehicleregistration.profileverification

import com.cysaria.common.components.document.AttachmentInfo

private object PreviewDocumentListNoOp : (List<AttachmentInfo>) -> Unit {
    override fun invoke(it: List<AttachmentInfo>) = Unit
}
