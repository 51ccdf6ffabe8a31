/*
 * Closes the violation sheet and moves on to DeliveryMethod, adding one to the step position and
 * keeping DeliveryManager in step.
 */
package com.cysaria.vldl.drivinglicense

import com.cysaria.common.utils.vldl.LicenseServiceStep
import com.cysaria.vldl.manager.DeliveryManager

object ViolationActionsAdvance:(RenewReplaceDriverState.Builder) -> Unit {
    override fun invoke(viewStateBuilder: RenewReplaceDriverState.Builder) {
        viewStateBuilder.apply {
            showViolationSheet = false
            // Example: from IdentityVerification at position 1 this gives 2, the guest
            // DeliveryMethod position that CurrentServiceValueUpdate sets.
            currentLicenceServiceStep = currentLicenceServiceStep + 1
                currentServiceStep = LicenseServiceStep.DeliveryMethod
                DeliveryManager.instance.currentServiceStep =
                    LicenseServiceStep.DeliveryMethod.step
        }
    }
}
