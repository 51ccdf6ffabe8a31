/*
 * Adapts a PersonalInformationViewModel into a Boolean callback that forwards each value to
 * onSwitchUaeNationality, while also carrying the target's name and descriptor.
 */
package com.cysaria.vldl.onboarding.personalinformation

import kotlin.jvm.internal.FunctionReferenceImpl

@Suppress("unused")
private class OnSwitchUaeNationalityReference(receiver: Any?) :
    FunctionReferenceImpl(
        1,
        receiver,
        PersonalInformationViewModel::class.java,
        "onSwitchUaeNationality",
        "onSwitchUaeNationality(Z)V",
        0
    ),
    Function1<Boolean, Unit> {
    /**
     * A receiver of any other type fails here with ClassCastException.
     */
    override fun invoke(p0: Boolean) {
        (receiver as PersonalInformationViewModel).onSwitchUaeNationality(p0)
    }
}
