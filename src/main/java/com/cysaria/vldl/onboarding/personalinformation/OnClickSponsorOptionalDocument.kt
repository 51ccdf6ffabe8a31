/*
 * Presents openSponsorOptionDocument on the bound view model as a no-argument function that a
 * click can trigger.
 */
package com.cysaria.vldl.onboarding.personalinformation

import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

internal class OnClickSponsorOptionalDocument(receiver: Any?) : FunctionReferenceImpl(
    0,
    receiver,
    PersonalInformationViewModel::class.java,
    "openSponsorOptionDocument",
    "openSponsorOptionDocument()V",
    0
), Function0<Unit> {
    /**
     * The name string "openSponsorOptionDocument" matches the method called here.
     */
    override fun invoke() {
        (receiver as PersonalInformationViewModel).openSponsorOptionDocument()
    }
}
