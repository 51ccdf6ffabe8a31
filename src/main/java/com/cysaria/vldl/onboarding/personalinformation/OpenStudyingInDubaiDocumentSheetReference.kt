/*
 * Adapts a PersonalInformationViewModel into a no-argument action that calls
 * openStudyingInDubaiDocumentSheet.
 */
package com.cysaria.vldl.onboarding.personalinformation

import kotlin.jvm.internal.FunctionReferenceImpl

@Suppress("unused")
private class OpenStudyingInDubaiDocumentSheetReference(receiver: Any?) :
    FunctionReferenceImpl(
        0,
        receiver,
        PersonalInformationViewModel::class.java,
        "openStudyingInDubaiDocumentSheet",
        "openStudyingInDubaiDocumentSheet()V",
        0
    ),
    Function0<Unit> {
    /**
     * Each call casts the receiver, so a receiver of another type throws ClassCastException.
     */
    override fun invoke() {
        (receiver as PersonalInformationViewModel).openStudyingInDubaiDocumentSheet()
    }
}
