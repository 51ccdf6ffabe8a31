/*
 * Turns the language picker's result into a plain one-argument function: invoking it hands the
 * chosen Languages value to onChangeLanguage on the bound view model.
 */
package com.cysaria.vldl.onboarding.personalinformation

import com.cysaria.common.utils.language.Languages
import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

internal class OnChangeLanguageClicked(receiver: Any?) : FunctionReferenceImpl(
    1,
    receiver,
    PersonalInformationViewModel::class.java,
    "onChangeLanguage",
    "onChangeLanguage(Lcom/cysaria/common/utils/language/Languages;)V",
    0
), Function1<Languages, Unit> {
    /**
     * The receiver is cast on every call, so a receiver of any other type throws here rather than
     * when the object is built.
     */
    override fun invoke(p0: Languages) {
        (receiver as PersonalInformationViewModel).onChangeLanguage(p0)
    }
}
