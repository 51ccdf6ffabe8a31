/*
 * Closes the violation sheet and moves the flow to the delivery method step, both in the builder
 * and in DeliveryManager.
 */
package com.cysaria.vldl.vehiclelicense

import com.cysaria.common.utils.vldl.LicenseServiceStep
import com.cysaria.vldl.manager.DeliveryManager

object ViolationActionsBuilder : (RenewReplaceVehicleState.Builder) -> Unit {
    override fun invoke(builder: RenewReplaceVehicleState.Builder) {
        builder.showViolationSheet = false
        // The step is incremented from the builder's current value, so applying this twice
        // advances two steps, for example 1 becomes 3.
        builder.currentLicenceServiceStep = builder.currentLicenceServiceStep + 1
        builder.currentServiceStep = LicenseServiceStep.DeliveryMethod
        DeliveryManager.instance.currentServiceStep = LicenseServiceStep.DeliveryMethod.step
    }
}
