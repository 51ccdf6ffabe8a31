/*
 * Carries attachment-list changes into onAttachLiveInDubaiRequiredDocuments on the bound view
 * model by way of a one-argument function.
 */
package com.cysaria.vldl.onboarding.personalinformation

import com.cysaria.common.components.document.AttachmentInfo
import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

internal class OnLiveInDubaiRequiredAttachmentsListUpdated(receiver: Any?) :
    FunctionReferenceImpl(
        1,
        receiver,
        PersonalInformationViewModel::class.java,
        "onAttachLiveInDubaiRequiredDocuments",
        "onAttachLiveInDubaiRequiredDocuments(Ljava/util/List;)V",
        0
    ), Function1<List<AttachmentInfo>, Unit> {
    /**
     * The call happens on each invocation with the list exactly as given, empty lists included.
     */
    override fun invoke(p0: List<AttachmentInfo>) {
        (receiver as PersonalInformationViewModel).onAttachLiveInDubaiRequiredDocuments(p0)
    }
}
