/*
 * Takes the updated list of attachments and passes it to onAttachLiveInDubaiOptionalDocuments on
 * the bound view model, so an attachment widget can report changes through a plain function.
 */
package com.cysaria.vldl.onboarding.personalinformation

import com.cysaria.common.components.document.AttachmentInfo
import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

internal class OnLiveInDubaiOptionalAttachmentsListUpdated(receiver: Any?) : FunctionReferenceImpl(
    1,
    receiver,
    PersonalInformationViewModel::class.java,
    "onAttachLiveInDubaiOptionalDocuments",
    "onAttachLiveInDubaiOptionalDocuments(Ljava/util/List;)V",
    0
), Function1<List<AttachmentInfo>, Unit> {
    /**
     * The parameter type List<AttachmentInfo> matches the "(Ljava/util/List;)V" descriptor, which
     * records List without its element type.
     */
    override fun invoke(p0: List<AttachmentInfo>) {
        (receiver as PersonalInformationViewModel).onAttachLiveInDubaiOptionalDocuments(p0)
    }
}
