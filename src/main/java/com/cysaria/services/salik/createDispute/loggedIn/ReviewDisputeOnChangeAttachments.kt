/*
 * Wraps a ReviewDisputeDetailsVM as a one-argument function value that passes each attachment list
 * to its onChangeAttachments. If the receiver is any other type, invoke fails with a cast error.
 */
package com.cysaria.services.salik.createDispute.loggedIn

import com.cysaria.common.components.document.AttachmentInfo
import kotlin.jvm.internal.FunctionReferenceImpl

// Bound reference to ReviewDisputeDetailsVM.onChangeAttachments
class ReviewDisputeOnChangeAttachments(receiver: Any) : (List<AttachmentInfo>) -> Unit,
    FunctionReferenceImpl(
        1,
        receiver,
        ReviewDisputeDetailsVM::class.java,
        "onChangeAttachments",
        "onChangeAttachments(Ljava/util/List;)V",
        0,
    ) {
    override fun invoke(p0: List<AttachmentInfo>) {
        (receiver as ReviewDisputeDetailsVM).onChangeAttachments(p0)
    }
}
