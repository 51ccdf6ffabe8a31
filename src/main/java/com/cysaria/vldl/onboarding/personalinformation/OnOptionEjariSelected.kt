/*
 * Takes a LivingInDubaiOptionEjari choice and passes it to onEjariOptionClicked on the bound view
 * model.
 */
package com.cysaria.vldl.onboarding.personalinformation

import com.cysaria.vldl.onboarding.common.LivingInDubaiOptionEjari
import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The descriptor names the LivingInDubaiOptionEjari class in full, matching the parameter type
 * this override accepts.
 */
internal class OnOptionEjariSelected(receiver: Any?) : FunctionReferenceImpl(
    1,
    receiver,
    PersonalInformationViewModel::class.java,
    "onEjariOptionClicked",
    "onEjariOptionClicked(Lcom/cysaria/vldl/onboarding/common/LivingInDubaiOptionEjari;)V",
    0
), Function1<LivingInDubaiOptionEjari, Unit> {
    /**
     * The selected option goes through as given.
     */
    override fun invoke(p0: LivingInDubaiOptionEjari) {
        (receiver as PersonalInformationViewModel).onEjariOptionClicked(p0)
    }
}
