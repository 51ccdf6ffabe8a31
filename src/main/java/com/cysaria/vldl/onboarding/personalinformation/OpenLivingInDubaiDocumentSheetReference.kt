/*
 * Adapts a PersonalInformationViewModel into a no-argument action that calls
 * openLivingInDubaiDocumentSheet.
 */
package com.cysaria.vldl.onboarding.personalinformation

import kotlin.jvm.internal.FunctionReferenceImpl

@Suppress("unused")
private class OpenLivingInDubaiDocumentSheetReference(receiver: Any?) :
    FunctionReferenceImpl(
        0,
        receiver,
        PersonalInformationViewModel::class.java,
        "openLivingInDubaiDocumentSheet",
        "openLivingInDubaiDocumentSheet()V",
        0
    ),
    Function0<Unit> {
    /**
     * Each call casts the receiver, so a receiver of another type throws ClassCastException.
     */
    override fun invoke() {
        (receiver as PersonalInformationViewModel).openLivingInDubaiDocumentSheet()
    }
}
