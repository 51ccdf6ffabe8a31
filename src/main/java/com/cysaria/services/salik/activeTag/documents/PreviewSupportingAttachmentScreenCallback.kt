/*
 * Singleton callback that takes a list of AttachmentInfo and ignores it; any list, including an
 * empty one, produces no effect.
 */
package com.cysaria.services.salik.activeTag.documents

import com.cysaria.common.components.document.AttachmentInfo

internal object PreviewSupportingAttachmentScreenCallback : (List<AttachmentInfo>) -> Unit {
    override fun invoke(it: List<AttachmentInfo>) {}
}
