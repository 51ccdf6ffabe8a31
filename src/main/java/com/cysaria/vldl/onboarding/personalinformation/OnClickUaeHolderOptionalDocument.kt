/*
 * Lets a click run openUaeHolderOptionalDocumentSheet on the receiver view model through a
 * no-argument function.
 */
package com.cysaria.vldl.onboarding.personalinformation

import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

internal class OnClickUaeHolderOptionalDocument(receiver: Any?) : FunctionReferenceImpl(
    0,
    receiver,
    PersonalInformationViewModel::class.java,
    "openUaeHolderOptionalDocumentSheet",
    "openUaeHolderOptionalDocumentSheet()V",
    0
), Function0<Unit> {
    /**
     * The arity 0 and the "()V" descriptor declared above describe this parameterless call.
     */
    override fun invoke() {
        (receiver as PersonalInformationViewModel).openUaeHolderOptionalDocumentSheet()
    }
}
