/*
 * Takes an updated attachment list and passes it to onAttachLiveInDubaiOptionalDocuments on the
 * bound view model.
 */
package com.cysaria.vldl.onboarding.personalinformation

import com.cysaria.common.components.document.AttachmentInfo
import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The target name and descriptor match OnLiveInDubaiOptionalAttachmentsListUpdated, so both
 * classes make the same view model call.
 */
internal class OnLivingInDubaiOptionAttachmentListUpdated(receiver: Any?) : FunctionReferenceImpl(
    1,
    receiver,
    PersonalInformationViewModel::class.java,
    "onAttachLiveInDubaiOptionalDocuments",
    "onAttachLiveInDubaiOptionalDocuments(Ljava/util/List;)V",
    0
), Function1<List<AttachmentInfo>, Unit> {
    /**
     * The cast fails if the receiver is not a PersonalInformationViewModel.
     */
    override fun invoke(p0: List<AttachmentInfo>) {
        (receiver as PersonalInformationViewModel).onAttachLiveInDubaiOptionalDocuments(p0)
    }
}
