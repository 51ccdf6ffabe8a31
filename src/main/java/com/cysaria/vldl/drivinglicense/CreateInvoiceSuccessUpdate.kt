/*
 * Moves the builder on to the Payment step: hides the loader, adds one to the step position and
 * records Payment in DeliveryManager.
 */
package com.cysaria.vldl.drivinglicense

import com.cysaria.common.utils.vldl.LicenseServiceStep
import com.cysaria.vldl.manager.DeliveryManager

object CreateInvoiceSuccessUpdate: (RenewReplaceDriverState.Builder)->Unit {
    override fun invoke(viewStateBuilder: RenewReplaceDriverState.Builder) {
        viewStateBuilder.apply {
            loader = false
            // This is a relative increment, so each time it is applied the position goes up by one
            // more.
            currentLicenceServiceStep = currentLicenceServiceStep + 1
            currentServiceStep = LicenseServiceStep.Payment
            DeliveryManager.instance.currentServiceStep = LicenseServiceStep.Payment.step
        }
    }
}
