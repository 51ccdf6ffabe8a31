/*
 * A shared callback that does nothing, returned by ReasonForApplyPreviewScreenCallbacksProxy for
 * methods that return Function0.
 */
package com.cysaria.vldl.onboarding.personalinformation

internal object ReasonForApplyPreviewCallback : () -> Unit {
    override fun invoke() = Unit
}
