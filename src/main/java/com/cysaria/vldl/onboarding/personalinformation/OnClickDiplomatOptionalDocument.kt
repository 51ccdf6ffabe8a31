/*
 * Gives the view model's openDiplomatOptionalDocumentSheet the shape of a no-argument function, so
 * a click can run it on the receiver bound at construction.
 */
package com.cysaria.vldl.onboarding.personalinformation

import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

internal class OnClickDiplomatOptionalDocument(receiver: Any?) : FunctionReferenceImpl(
    0,
    receiver,
    PersonalInformationViewModel::class.java,
    "openDiplomatOptionalDocumentSheet",
    "openDiplomatOptionalDocumentSheet()V",
    0
), Function0<Unit> {
    /**
     * Arity 0 and the "()V" descriptor match this parameterless override.
     */
    override fun invoke() {
        (receiver as PersonalInformationViewModel).openDiplomatOptionalDocumentSheet()
    }
}
