/*
 * Sends each updated attachment list to onAttachSponsorOptionalDocuments on the bound view model
 * by way of a one-argument function.
 */
package com.cysaria.vldl.onboarding.personalinformation

import com.cysaria.common.components.document.AttachmentInfo
import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

internal class OnLivingInDubaiWithSponsorOptionAttachmentListUpdated(receiver: Any?) :
    FunctionReferenceImpl(
        1,
        receiver,
        PersonalInformationViewModel::class.java,
        "onAttachSponsorOptionalDocuments",
        "onAttachSponsorOptionalDocuments(Ljava/util/List;)V",
        0
    ), Function1<List<AttachmentInfo>, Unit> {
    /**
     * The list is forwarded unchanged; this class does no checks on its contents.
     */
    override fun invoke(p0: List<AttachmentInfo>) {
        (receiver as PersonalInformationViewModel).onAttachSponsorOptionalDocuments(p0)
    }
}
