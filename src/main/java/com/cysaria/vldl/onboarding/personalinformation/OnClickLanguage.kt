/*
 * Exposes openLanguageSheet on the bound view model as a no-argument function for a click to call.
 */
package com.cysaria.vldl.onboarding.personalinformation

import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

internal class OnClickLanguage(receiver: Any?) : FunctionReferenceImpl(
    0,
    receiver,
    PersonalInformationViewModel::class.java,
    "openLanguageSheet",
    "openLanguageSheet()V",
    0
), Function0<Unit> {
    /**
     * The cast fails with an exception if the receiver is not a PersonalInformationViewModel.
     */
    override fun invoke() {
        (receiver as PersonalInformationViewModel).openLanguageSheet()
    }
}
