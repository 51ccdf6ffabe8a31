/*
 * Wraps the given callback and runs it unchanged each time it is invoked.
 */
package com.cysaria.vldl.cancel_vehicle_registration.reviewAndSignatureStep2

internal class OpenTermAndConditionAction(
    private val onOpenTermAndCondition: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onOpenTermAndCondition()
    }
}
