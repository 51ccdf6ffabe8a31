/*
 * Passes each new Ejari contract number string to onEjariContractNumberChanged on the bound view
 * model through a one-argument function.
 */
package com.cysaria.vldl.onboarding.personalinformation

import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

internal class OnEjariContractNumberChanged(receiver: Any?) : FunctionReferenceImpl(
    1,
    receiver,
    PersonalInformationViewModel::class.java,
    "onEjariContractNumberChanged",
    "onEjariContractNumberChanged(Ljava/lang/String;)V",
    0
), Function1<String, Unit> {
    /**
     * The text is forwarded as is; this class does no trimming or validation.
     */
    override fun invoke(p0: String) {
        (receiver as PersonalInformationViewModel).onEjariContractNumberChanged(p0)
    }
}
