/*
 * Adapts a PersonalInformationViewModel into a String callback that forwards each entered year to
 * onTitleDeedYearChanged.
 */
package com.cysaria.vldl.onboarding.personalinformation

import kotlin.jvm.internal.FunctionReferenceImpl

@Suppress("unused")
private class OnTitleDeedYearChangedReference(receiver: Any?) :
    FunctionReferenceImpl(
        1,
        receiver,
        PersonalInformationViewModel::class.java,
        "onTitleDeedYearChanged",
        "onTitleDeedYearChanged(Ljava/lang/String;)V",
        0
    ),
    Function1<String, Unit> {
    /**
     * The year arrives as a String and is passed through unparsed, with no checks for an empty or
     * non-numeric value.
     */
    override fun invoke(p0: String) {
        (receiver as PersonalInformationViewModel).onTitleDeedYearChanged(p0)
    }
}
