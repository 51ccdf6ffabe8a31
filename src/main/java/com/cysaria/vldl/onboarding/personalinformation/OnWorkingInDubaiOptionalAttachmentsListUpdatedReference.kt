/*
 * Adapts a PersonalInformationViewModel into a callback that takes a list of AttachmentInfo and
 * passes it to onAttachWorkingInDubaiOptionalDocuments.
 */
package com.cysaria.vldl.onboarding.personalinformation

import com.cysaria.common.components.document.AttachmentInfo
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The reference name and the java.util.List descriptor must match the method that invoke calls,
 * which is plural here.
 */
@Suppress("unused")
private class OnWorkingInDubaiOptionalAttachmentsListUpdatedReference(receiver: Any?) :
    FunctionReferenceImpl(
        1,
        receiver,
        PersonalInformationViewModel::class.java,
        "onAttachWorkingInDubaiOptionalDocuments",
        "onAttachWorkingInDubaiOptionalDocuments(Ljava/util/List;)V",
        0
    ),
    Function1<List<AttachmentInfo>, Unit> {
    /**
     * The list is handed over as received, even when it is empty.
     */
    override fun invoke(p0: List<AttachmentInfo>) {
        (receiver as PersonalInformationViewModel).onAttachWorkingInDubaiOptionalDocuments(p0)
    }
}
