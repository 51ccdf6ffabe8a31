/*
 * Takes an updated attachment list and passes it to onAttachPodRequiredDocument on the bound view
 * model.
 */
package com.cysaria.vldl.onboarding.personalinformation

import com.cysaria.common.components.document.AttachmentInfo
import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

internal class OnPodRequiredAttachmentsListUpdated(receiver: Any?) : FunctionReferenceImpl(
    1,
    receiver,
    PersonalInformationViewModel::class.java,
    "onAttachPodRequiredDocument",
    "onAttachPodRequiredDocument(Ljava/util/List;)V",
    0
), Function1<List<AttachmentInfo>, Unit> {
    /**
     * Each call casts the receiver again, so a receiver of the wrong type fails on each
     * invocation.
     */
    override fun invoke(p0: List<AttachmentInfo>) {
        (receiver as PersonalInformationViewModel).onAttachPodRequiredDocument(p0)
    }
}
