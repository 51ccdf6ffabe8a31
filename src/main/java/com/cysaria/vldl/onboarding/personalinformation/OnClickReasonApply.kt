/*
 * Exposes openReasonSheet on the bound view model as a no-argument function, ready to be passed as
 * a click handler.
 */
package com.cysaria.vldl.onboarding.personalinformation

import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

internal class OnClickReasonApply(receiver: Any?) : FunctionReferenceImpl(
    0,
    receiver,
    PersonalInformationViewModel::class.java,
    "openReasonSheet",
    "openReasonSheet()V",
    0
), Function0<Unit> {
    /**
     * The cast fails if the receiver is of another type.
     */
    override fun invoke() {
        (receiver as PersonalInformationViewModel).openReasonSheet()
    }
}
