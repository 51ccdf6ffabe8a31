/*
 * Adapts a PersonalInformationViewModel into a String callback that forwards each edited value to
 * onTitleDeedOwnerNumberChanged.
 */
package com.cysaria.vldl.onboarding.personalinformation

import kotlin.jvm.internal.FunctionReferenceImpl

@Suppress("unused")
private class OnTitleDeedOwnerNumberChangedReference(receiver: Any?) :
    FunctionReferenceImpl(
        1,
        receiver,
        PersonalInformationViewModel::class.java,
        "onTitleDeedOwnerNumberChanged",
        "onTitleDeedOwnerNumberChanged(Ljava/lang/String;)V",
        0
    ),
    Function1<String, Unit> {
    /**
     * Arity 1 and the single String parameter in the descriptor match this one-argument invoke,
     * and the text is passed on unchanged.
     */
    override fun invoke(p0: String) {
        (receiver as PersonalInformationViewModel).onTitleDeedOwnerNumberChanged(p0)
    }
}
