/*
 * Wraps the terms-and-conditions toggle as a one-argument function that forwards the checked state
 * to onCheckTermsAndConditions on the bound view model.
 */
package com.cysaria.vldl.onboarding.personalinformation

import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

internal class OnCheckTermsAndConditions(receiver: Any?) : FunctionReferenceImpl(
    1,
    receiver,
    PersonalInformationViewModel::class.java,
    "onCheckTermsAndConditions",
    "onCheckTermsAndConditions(Z)V",
    0
), Function1<Boolean, Unit> {
    /**
     * The descriptor "(Z)V" records the Boolean parameter and Unit result this override supplies.
     */
    override fun invoke(p0: Boolean) {
        (receiver as PersonalInformationViewModel).onCheckTermsAndConditions(p0)
    }
}
