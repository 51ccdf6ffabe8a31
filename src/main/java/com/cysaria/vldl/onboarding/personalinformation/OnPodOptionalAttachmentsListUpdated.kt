/*
 * Carries attachment-list changes into onAttachPodOptionalDocument on the bound view model by way
 * of a one-argument function.
 */
package com.cysaria.vldl.onboarding.personalinformation

import com.cysaria.common.components.document.AttachmentInfo
import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

internal class OnPodOptionalAttachmentsListUpdated(receiver: Any?) : FunctionReferenceImpl(
    1,
    receiver,
    PersonalInformationViewModel::class.java,
    "onAttachPodOptionalDocument",
    "onAttachPodOptionalDocument(Ljava/util/List;)V",
    0
), Function1<List<AttachmentInfo>, Unit> {
    /**
     * The list goes through unchanged; empty lists are forwarded like any other.
     */
    override fun invoke(p0: List<AttachmentInfo>) {
        (receiver as PersonalInformationViewModel).onAttachPodOptionalDocument(p0)
    }
}
