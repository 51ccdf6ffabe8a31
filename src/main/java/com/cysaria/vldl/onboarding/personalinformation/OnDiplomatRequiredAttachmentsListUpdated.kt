/*
 * Turns a list of AttachmentInfo into a call to onAttachDiplomatOptionalDocument on the bound view
 * model.
 */
package com.cysaria.vldl.onboarding.personalinformation

import com.cysaria.common.components.document.AttachmentInfo
import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The name and descriptor match OnDiplomatOptionalAttachmentsListUpdated, so both classes reach
 * the same view model method.
 */
internal class OnDiplomatRequiredAttachmentsListUpdated(receiver: Any?) : FunctionReferenceImpl(
    1,
    receiver,
    PersonalInformationViewModel::class.java,
    "onAttachDiplomatOptionalDocument",
    "onAttachDiplomatOptionalDocument(Ljava/util/List;)V",
    0
), Function1<List<AttachmentInfo>, Unit> {
    /**
     * The list passes through unchanged, with no check on its size or contents.
     */
    override fun invoke(p0: List<AttachmentInfo>) {
        (receiver as PersonalInformationViewModel).onAttachDiplomatOptionalDocument(p0)
    }
}
