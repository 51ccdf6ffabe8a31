/*
 * Adapts a PersonalInformationViewModel into a String callback that hands each edited value to
 * onTitleDeedNumberChanged.
 */
package com.cysaria.vldl.onboarding.personalinformation

import kotlin.jvm.internal.FunctionReferenceImpl

@Suppress("unused")
private class OnTitleDeedNumberChangedReference(receiver: Any?) :
    FunctionReferenceImpl(
        1,
        receiver,
        PersonalInformationViewModel::class.java,
        "onTitleDeedNumberChanged",
        "onTitleDeedNumberChanged(Ljava/lang/String;)V",
        0
    ),
    Function1<String, Unit> {
    /**
     * The receiver is cast on every call, so a receiver of another type throws ClassCastException.
     */
    override fun invoke(p0: String) {
        (receiver as PersonalInformationViewModel).onTitleDeedNumberChanged(p0)
    }
}
