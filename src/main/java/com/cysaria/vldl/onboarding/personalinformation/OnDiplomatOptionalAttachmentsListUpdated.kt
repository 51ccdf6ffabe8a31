/*
 * Takes the updated attachment list and hands it to onAttachDiplomatOptionalDocument on the bound
 * view model, so attachment widgets can report changes through a plain function.
 */
package com.cysaria.vldl.onboarding.personalinformation

import com.cysaria.common.components.document.AttachmentInfo
import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

internal class OnDiplomatOptionalAttachmentsListUpdated(receiver: Any?) : FunctionReferenceImpl(
    1,
    receiver,
    PersonalInformationViewModel::class.java,
    "onAttachDiplomatOptionalDocument",
    "onAttachDiplomatOptionalDocument(Ljava/util/List;)V",
    0
), Function1<List<AttachmentInfo>, Unit> {
    /**
     * The list goes through as received; an empty list is forwarded like any other, and this class
     * does no filtering.
     */
    override fun invoke(p0: List<AttachmentInfo>) {
        (receiver as PersonalInformationViewModel).onAttachDiplomatOptionalDocument(p0)
    }
}
