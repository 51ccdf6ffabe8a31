/*
 * Lets a click run openPodOptionalDocumentSheet on the view model passed in as receiver, through
 * an ordinary no-argument function.
 */
package com.cysaria.vldl.onboarding.personalinformation

import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

internal class OnClickPodOptionalDocument(receiver: Any?) : FunctionReferenceImpl(
    0,
    receiver,
    PersonalInformationViewModel::class.java,
    "openPodOptionalDocumentSheet",
    "openPodOptionalDocumentSheet()V",
    0
), Function0<Unit> {
    /**
     * Each call repeats the cast and the call, so every invocation reaches the view model again.
     */
    override fun invoke() {
        (receiver as PersonalInformationViewModel).openPodOptionalDocumentSheet()
    }
}
