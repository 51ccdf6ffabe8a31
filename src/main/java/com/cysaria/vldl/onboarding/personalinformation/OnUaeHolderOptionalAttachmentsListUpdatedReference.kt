/*
 * Adapts a PersonalInformationViewModel into a callback that takes a list of AttachmentInfo and
 * passes it to onAttachUaeHolderOptionalDocument.
 */
package com.cysaria.vldl.onboarding.personalinformation

import com.cysaria.common.components.document.AttachmentInfo
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The reference name and the java.util.List descriptor must match the method that invoke calls,
 * not the class name.
 */
@Suppress("unused")
private class OnUaeHolderOptionalAttachmentsListUpdatedReference(receiver: Any?) :
    FunctionReferenceImpl(
        1,
        receiver,
        PersonalInformationViewModel::class.java,
        "onAttachUaeHolderOptionalDocument",
        "onAttachUaeHolderOptionalDocument(Ljava/util/List;)V",
        0
    ),
    Function1<List<AttachmentInfo>, Unit> {
    /**
     * The list is handed over as received, even when it is empty.
     */
    override fun invoke(p0: List<AttachmentInfo>) {
        (receiver as PersonalInformationViewModel).onAttachUaeHolderOptionalDocument(p0)
    }
}
