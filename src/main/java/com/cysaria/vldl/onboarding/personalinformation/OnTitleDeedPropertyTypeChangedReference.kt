/*
 * Adapts a PersonalInformationViewModel into a callback that takes a TitleDeedPropertyType and
 * forwards each selection to onTitleDeedPropertyTypeChanged.
 */
package com.cysaria.vldl.onboarding.personalinformation

import com.cysaria.vldl.onboarding.common.TitleDeedPropertyType
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The descriptor names the parameter by its fully qualified JVM class, so it must stay in step
 * with the package of TitleDeedPropertyType.
 */
@Suppress("unused")
private class OnTitleDeedPropertyTypeChangedReference(receiver: Any?) :
    FunctionReferenceImpl(
        1,
        receiver,
        PersonalInformationViewModel::class.java,
        "onTitleDeedPropertyTypeChanged",
        "onTitleDeedPropertyTypeChanged(Lcom/cysaria/vldl/onboarding/common/TitleDeedPropertyType;)V",
        0
    ),
    Function1<TitleDeedPropertyType, Unit> {
    override fun invoke(p0: TitleDeedPropertyType) {
        (receiver as PersonalInformationViewModel).onTitleDeedPropertyTypeChanged(p0)
    }
}
