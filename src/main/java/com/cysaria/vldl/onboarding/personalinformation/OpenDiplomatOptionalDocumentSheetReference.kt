/*
 * Adapts a PersonalInformationViewModel into a no-argument action that calls
 * openDiplomatOptionalDocumentSheet.
 */
package com.cysaria.vldl.onboarding.personalinformation

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Arity 0 matches Function0 and the empty parameter list in the descriptor; the trailing 0 is the
 * flags argument.
 */
@Suppress("unused")
private class OpenDiplomatOptionalDocumentSheetReference(receiver: Any?) :
    FunctionReferenceImpl(
        0,
        receiver,
        PersonalInformationViewModel::class.java,
        "openDiplomatOptionalDocumentSheet",
        "openDiplomatOptionalDocumentSheet()V",
        0
    ),
    Function0<Unit> {
    override fun invoke() {
        (receiver as PersonalInformationViewModel).openDiplomatOptionalDocumentSheet()
    }
}
