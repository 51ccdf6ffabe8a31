/*
 * Passes each updated attachment list to onAttachOptionalDocuments on the bound view model by way
 * of a one-argument function.
 */
package com.cysaria.vldl.onboarding.personalinformation

import com.cysaria.common.components.document.AttachmentInfo
import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

internal class OnOptionalAttachmentsListUpdated(receiver: Any?) : FunctionReferenceImpl(
    1,
    receiver,
    PersonalInformationViewModel::class.java,
    "onAttachOptionalDocuments",
    "onAttachOptionalDocuments(Ljava/util/List;)V",
    0
), Function1<List<AttachmentInfo>, Unit> {
    /**
     * The cast fails if the receiver has another type, and the list is forwarded without checks.
     */
    override fun invoke(p0: List<AttachmentInfo>) {
        (receiver as PersonalInformationViewModel).onAttachOptionalDocuments(p0)
    }
}
