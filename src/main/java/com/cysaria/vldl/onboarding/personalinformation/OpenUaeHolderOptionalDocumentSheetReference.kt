/*
 * Adapts a PersonalInformationViewModel into a no-argument action that calls
 * openUaeHolderOptionalDocumentSheet.
 */
package com.cysaria.vldl.onboarding.personalinformation

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Arity 0 matches Function0 and the empty parameter list in the descriptor "()V".
 */
@Suppress("unused")
private class OpenUaeHolderOptionalDocumentSheetReference(receiver: Any?) :
    FunctionReferenceImpl(
        0,
        receiver,
        PersonalInformationViewModel::class.java,
        "openUaeHolderOptionalDocumentSheet",
        "openUaeHolderOptionalDocumentSheet()V",
        0
    ),
    Function0<Unit> {
    override fun invoke() {
        (receiver as PersonalInformationViewModel).openUaeHolderOptionalDocumentSheet()
    }
}
